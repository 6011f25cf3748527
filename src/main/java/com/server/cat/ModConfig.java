/*
 * Holds the join message, the leave message and the meow flag as process-wide static state, and
 * mirrors them to a JSON file inside the current world's folder. init resolves that file once per
 * server and loads it. Every setter or clear updates its field and immediately rewrites the whole
 * file, while getters only read the fields. save does nothing until init has set configFile, so
 * callers run init before changing values, and reset drops everything so the next init reloads
 * from whichever world starts next.
 */
package com.server.cat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class ModConfig {
    /**
     * Pretty printing writes the saved JSON indented over several lines.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    private static String globalJoinMessage = null;
    private static String globalLeaveMessage = null;
    /**
     * Defaults to true; load only overrides it when the file has a meowEnabled key.
     */
    private static boolean meowEnabled = true;
    private static File configFile = null;
    /**
     * Keeps the file from being read more than once per server, until reset lowers it again.
     */
    private static boolean initialized = false;
    
    public static void init(MinecraftServer server) {
        if (initialized) return;
        // Raised before load, so the flag stays set even if the folder or file cannot be read.
        initialized = true;
        
        // the world's own folder, whatever its level name, on dedicated and integrated servers
        Path worldDir = server.method_27050(class_5218.field_24188).normalize();
        
        // The config lives at <world>/servercat/join-message.json, and the folder is created on
        // first use.
        File dataDir = worldDir.resolve("servercat").toFile();
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        
        configFile = new File(dataDir, "join-message.json");
        load();
    }
    
    private static void load() {
        // No file yet means a fresh world, so the defaults of null messages and meow on are kept.
        if (configFile == null || !configFile.exists()) {
            return;
        }
        
        try (FileReader reader = new FileReader(configFile)) {
            // For an Object value type, Gson maps JSON strings to String and booleans to Boolean,
            // which the casts below rely on.
            Map<String, Object> data = GSON.fromJson(reader, new TypeToken<Map<String, Object>>(){}.getType());
            if (data != null) {
                globalJoinMessage = (String) data.get("join");
                globalLeaveMessage = (String) data.get("leave");
                // fall back to the "message" key when "join" is absent
                if (globalJoinMessage == null) {
                    globalJoinMessage = (String) data.get("message");
                }
                Object meowVal = data.get("meowEnabled");
                if (meowVal != null) {
                    meowEnabled = (Boolean) meowVal;
                }
            }
        } catch (IOException e) {
            ServerCatMod.LOGGER.error("Failed to load config", e);
        }
    }
    
    private static void save() {
        if (configFile == null) return;
        
        // FileWriter truncates the file, so each save replaces the previous contents rather than
        // appending to them.
        try (FileWriter writer = new FileWriter(configFile)) {
            // All three keys are written on every save. A cleared message is null here, and load
            // reads an absent or null key back as null either way, so a clear survives a restart.
            Map<String, Object> data = new HashMap<>();
            data.put("join", globalJoinMessage);
            data.put("leave", globalLeaveMessage);
            data.put("meowEnabled", meowEnabled);
            GSON.toJson(data, writer);
        } catch (IOException e) {
            ServerCatMod.LOGGER.error("Failed to save config", e);
        }
    }
    
    public static void setJoinMessage(String content) {
        globalJoinMessage = content;
        save();
    }
    
    public static void setLeaveMessage(String content) {
        globalLeaveMessage = content;
        save();
    }
    
    public static String getJoinMessage() {
        return globalJoinMessage;
    }
    
    public static String getLeaveMessage() {
        return globalLeaveMessage;
    }
    
    public static boolean hasJoinMessage() {
        // An empty string counts as no message, matching the check the connection handlers make
        // before broadcasting. The vanilla line is therefore suppressed only when a replacement
        // will be sent.
        return globalJoinMessage != null && !globalJoinMessage.isEmpty();
    }
    
    public static boolean hasLeaveMessage() {
        return globalLeaveMessage != null && !globalLeaveMessage.isEmpty();
    }
    
    public static void clearJoinMessage() {
        globalJoinMessage = null;
        save();
    }
    
    public static void clearLeaveMessage() {
        globalLeaveMessage = null;
        save();
    }
    
    public static boolean isMeowEnabled() {
        return meowEnabled;
    }
    
    public static void setMeowEnabled(boolean enabled) {
        meowEnabled = enabled;
        save();
    }
    
    public static void reset() {
        // Called when the server stops. Restoring meowEnabled to true and nulling the file lets a
        // different world started in the same process load its own settings.
        initialized = false;
        configFile = null;
        globalJoinMessage = null;
        globalLeaveMessage = null;
        meowEnabled = true;
    }
}

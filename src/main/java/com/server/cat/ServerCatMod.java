/*
 * Wires the mod into the server lifecycle: on start it records the server and loads ModConfig, on
 * stop it resets that config, and it registers the /miaomiao commands. Non-empty chat that does
 * not start with a slash is rebuilt as "<name> text", passed through PunctuationHelper.addMiao
 * while meow is on, and broadcast by the mod itself. Join and disconnect events broadcast the
 * stored custom message after the player's name, and PlayerManagerMixin suppresses the matching
 * vanilla line.
 */
package com.server.cat;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerCatMod implements ModInitializer {
    public static final String MOD_ID = "servercat";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Set on SERVER_STARTED and used by the chat handler, which has no server parameter of its
     * own.
     */
    public static MinecraftServer serverInstance;

    @Override
    public void onInitialize() {
        LOGGER.info("Server Cat mod loaded! Meow~");

        ServerLifecycleEvents.SERVER_STARTED.register((MinecraftServer server) -> {
            serverInstance = server;
            ModConfig.init(server);
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> ModConfig.reset());

        // chat is cancelled and rebroadcast as a system message with the modified text
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, player, params) -> {
            String original = message.method_46291().getString();
            // Returning true lets the message through unchanged; empty text and slash commands are
            // left alone.
            if (original == null || original.isEmpty() || original.startsWith("/")) {
                return true;
            }

            String modified;
            if (ModConfig.isMeowEnabled()) {
                modified = PunctuationHelper.addMiao(original);
            } else {
                modified = original;
            }

            // A null sender is let through untouched before any broadcast is built.
            if (player == null) return true;

            // Prefers method_5476 and falls back to method_5477 when it returns null.
            class_2561 displayName = player.method_5476() != null ? player.method_5476() : player.method_5477();
            
            class_5250 chatMessage = class_2561.method_43470("<")
                .method_10852(displayName)
                .method_27693("> ")
                .method_10852(class_2561.method_43470(modified));
            
            // Sent with the boolean false, so PlayerManagerMixin skips its early return and still
            // checks the contents; returning false then stops the original chat from being sent as
            // well.
            serverInstance.method_3760().method_43514(chatMessage, false);
            return false;
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Makes sure the config is loaded even if this event arrives before init has run
            // elsewhere; later calls do nothing.
            ModConfig.init(server);
            String msg = ModConfig.getJoinMessage();

            if (msg != null && !msg.isEmpty()) {
                // Name and message are joined with no separator, so name Steve and message "hi"
                // show as Stevehi, the name in green and the message in yellow.
                class_5250 joinMessage = class_2561.method_43470("§a" + player.method_5476().getString())
                    .method_27693("§e" + msg);
                server.method_3760().method_43514(joinMessage, false);
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            ModConfig.init(server);
            String msg = ModConfig.getLeaveMessage();

            if (msg != null && !msg.isEmpty()) {
                class_5250 leaveMessage = class_2561.method_43470("§a" + player.method_5476().getString())
                    .method_27693("§e" + msg);
                server.method_3760().method_43514(leaveMessage, false);
            }
        });

        CommandRegistrationCallback.EVENT.register(MiaomiaoCommand::register);
    }

}

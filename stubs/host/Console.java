// Stand-in host: loads the mod as Fabric does and runs a dedicated server from standard input.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Console {
    private static List<Class<?>> mixins;

    public static void main(String[] args) throws Exception {
        load();
        run(Path.of(args.length > 0 ? args[0] : "run"), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Once per process, as Fabric does. */
    public static synchronized void load() throws Exception {
        if (mixins != null) return;
        JsonObject mod = read("fabric.mod.json");
        // Only the first mixin config is read, where Fabric reads every listed one.
        JsonObject config = read(mod.getAsJsonArray("mixins").get(0).getAsString());
        mixins = new ArrayList<>();
        for (JsonElement name : config.getAsJsonArray("mixins")) {
            // Mixin classes are only collected here, not applied to their targets as Fabric's
            // Mixin does; the player-manager stub calls them itself.
            mixins.add(Class.forName(config.get("package").getAsString() + "." + name.getAsString()));
        }
        // Only the first main entrypoint runs; Fabric runs each one listed.
        String main = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
    }

    private static JsonObject read(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Console.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Runs a dedicated server with level "world" in the folder until the input ends, then stops it. */
    public static void run(Path folder, BufferedReader in) throws IOException {
        MinecraftServer server = new MinecraftServer(folder.resolve("world"), new class_3324(mixins));
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
        for (String line; (line = in.readLine()) != null; ) {
            String[] chat = line.split(": ", 2);
            String name = line.substring(line.indexOf(' ') + 1);
            if (line.startsWith("/")) {
                execute(dispatcher, line, server, 4);
            } else if (chat.length == 2 && chat[1].startsWith("/")) {
                execute(dispatcher, chat[1], server, 0);
            } else if (chat.length == 2) {
                class_7471 message = new class_7471(class_2561.method_43470(chat[1]));
                if (ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(message, player(chat[0]).method_32311(), new class_2556.class_7602())) {
                    System.out.println("<" + chat[0] + "> " + chat[1]);
                }
            } else if (line.startsWith("join ")) {
                server.method_3760().method_43514(new class_5250(new class_2588("multiplayer.player.joined", name)), false);
                ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player(name), new PacketSender() { }, server);
            } else if (line.startsWith("leave ")) {
                ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player(name), server);
                server.method_3760().method_43514(new class_5250(new class_2588("multiplayer.player.left", name)), false);
            }
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    private static class_3244 player(String name) {
        class_2561 text = class_2561.method_43470(name);
        return new class_3244(new class_3222(text, text));
    }

    private static void execute(CommandDispatcher<class_2168> dispatcher, String command, MinecraftServer server, int level) {
        try {
            dispatcher.execute(command.substring(1), new class_2168(server, new class_12087(class_12094.method_75027(level))));
        } catch (CommandSyntaxException e) {
            // Every syntax error prints this single line, with none of Minecraft's detail about
            // where parsing failed.
            System.out.println("Unknown or incomplete command");
        }
    }
}

/*
 * Drives the mod through the Console host: most tests feed typed lines to a server run in a JUnit
 * temp folder and compare all printed output with expected text. The others call PunctuationHelper
 * directly, seed a settings file before ModConfig.init, or send broadcasts through
 * PlayerManagerMixin on a hand-built player manager.
 */
package com.server.cat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonParser;
import com.server.cat.mixin.PlayerManagerMixin;

import host.Console;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the console as a user types into it; Fabric loads the mod once per process, so each test gets its own folder. */
class ServerCatModTest {
    @TempDir
    Path dir;

    @BeforeEach
    void freshConfig() {
        // ModConfig is used only through static calls, so it is reset here to keep one test's
        // settings out of the next.
        ModConfig.reset();
    }

    static String printed(Callable<?> action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 here and again when decoding keeps the Chinese text and § codes intact.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.call();
        } finally {
            // Restored in finally so a throwing action cannot leave later output going into this
            // buffer.
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    String console(Path folder, String... lines) throws Exception {
        Console.load();
        return printed(() -> {
            Console.run(folder, new BufferedReader(new StringReader(String.join("\n", lines))));
            return null;
        });
    }

    @Test
    void chatGetsMiaoUntilToggledOff() throws Exception {
        // The toggle line starts with a slash, so it runs at level 4; until then 喵 lands before
        // the full-width ！.
        assertEquals("<Steve> 你好喵！\n§e聊天加喵已切换为: §c关闭\n<Steve> 你好！\n", console(dir, "Steve: 你好！", "/miaomiao toggle", "Steve: 你好！"));
    }

    @Test
    void addAndToggleAreWrittenToTheWorldSettingsFile() throws Exception {
        console(dir, "/miaomiao add 来了 走了 再见 ", "/miaomiao toggle");
        // The first word becomes the join text and the rest, trimmed, becomes the leave text.
        assertEquals(JsonParser.parseString("{\"join\": \"来了\", \"leave\": \"走了 再见\", \"meowEnabled\": false}"),
            JsonParser.parseString(Files.readString(dir.resolve("world/servercat/join-message.json"))));
    }

    @Test
    void customJoinAndLeaveLinesReplaceTheVanillaOnesUntilCleared() throws Exception {
        assertEquals("§a已设置加入消息: §f来了\n§a已设置退出消息: §f走了\n§aSteve§e来了\n§aSteve§e走了\n"
            + "§e已清除所有自定义消息\nSteve joined the game\nSteve left the game\n",
            console(dir, "/miaomiao add 来了 走了", "join Steve", "leave Steve", "/miaomiao clear", "join Steve", "leave Steve"));
    }

    @Test
    void levelZeroPlayerIsRefused() throws Exception {
        // A chat line that starts with a slash runs at level 0, where the command is hidden, so
        // meowing stays on.
        assertEquals("Unknown or incomplete command\n<Steve> hi喵\n", console(dir, "Steve: /miaomiao toggle", "Steve: hi"));
    }

    @Test
    void aRestartReadsEachWorldsOwnSettingsBeforeTheFirstJoin() throws Exception {
        Path a = dir.resolve("a"), b = dir.resolve("b");
        console(a, "/miaomiao add 来了 走了", "/miaomiao toggle");
        // Folder b has no settings, so vanilla join and meow appear; folder a then shows that its
        // own saved settings are read at start.
        assertEquals("Steve joined the game\n<Steve> hi喵\n", console(b, "join Steve", "Steve: hi"));
        assertEquals("§aSteve§e来了\n<Steve> hi\n", console(a, "join Steve", "Steve: hi"));
    }

    @Test
    void addMiaoGoesBeforeTheClosingPunctuation() {
        assertEquals("你好喵！", PunctuationHelper.addMiao("你好！"));
        assertEquals("真的吗喵？！", PunctuationHelper.addMiao("真的吗？！"));
        assertEquals("hi喵", PunctuationHelper.addMiao("hi"));
        assertEquals("a!b喵~～", PunctuationHelper.addMiao("a!b~～"));
        assertEquals("ok喵...", PunctuationHelper.addMiao("ok..."));
    }

    @Test
    void addRepliesWithUsageAndStoresNothing() throws Exception {
        String usage = "§c用法: /miaomiao add <加入消息> <退出消息>\n";
        // Each input lacks a non-blank join or leave word: none given, one word, an empty first
        // word, or only spaces after it.
        assertEquals(usage.repeat(4), console(dir, "/miaomiao add", "/miaomiao add hi", "/miaomiao add  hi bye", "/miaomiao add hi   "));
        assertFalse(Files.exists(dir.resolve("world/servercat/join-message.json")));
    }

    @Test
    void configReadsTheOldMessageKeyFromTheWorldsOwnFolder() throws Exception {
        Path file = dir.resolve("w (1)/servercat/join-message.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"message\": \"来了\"}");
        // The world path ends in "." and the file holds only the older "message" key, which should
        // come back as the join text.
        ModConfig.init(new MinecraftServer(dir.resolve("w (1)/."), null));
        assertEquals("来了", ModConfig.getJoinMessage());
    }

    @Test
    void mixinLetsOverlayLinesAndOtherKeysPass() throws Exception {
        ModConfig.setJoinMessage("来了");
        class_3324 players = new class_3324(List.of(PlayerManagerMixin.class));
        // Only the third call, a non-overlay joined line, is dropped; the announcement key prints
        // raw because this text has no translation for it.
        assertEquals("Steve joined the game\nchat.type.announcement\n", printed(() -> {
            players.method_43514(new class_5250(new class_2588("multiplayer.player.joined", "Steve")), true);
            players.method_43514(new class_5250(new class_2588("chat.type.announcement", "Steve")), false);
            players.method_43514(new class_5250(new class_2588("multiplayer.player.joined", "Steve")), false);
            return null;
        }));
    }
}

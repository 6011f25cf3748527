// Stand-in for Minecraft's TranslatableTextContent, in English.
package net.minecraft;

import java.util.Map;

public record class_2588(String method_11022, Object... args) implements class_7417 {
    /**
     * Any other key prints as itself, untranslated.
     */
    private static final Map<String, String> ENGLISH = Map.of(
        "multiplayer.player.joined", "%s joined the game",
        "multiplayer.player.left", "%s left the game");

    @Override
    public String text() {
        return String.format(ENGLISH.getOrDefault(method_11022, method_11022), args);
    }
}

package com.server.cat;

/**
 * Adds the cat's "喵" to chat text.
 */
public class PunctuationHelper {
    /**
     * Puts 喵 at the end of the text, before the run of punctuation that ends it, if any:
     * "你好！" gives "你好喵！" and "ok..." gives "ok喵...". ASCII and full-width punctuation and
     * the tildes ~ and ～ count.
     */
    public static String addMiao(String text) {
        return text.replaceFirst("(?=[\\p{Punct}\\p{IsPunctuation}～]*$)", "喵");
    }
}

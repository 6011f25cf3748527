// Stand-in for Minecraft's TextContent; text() prints it.
package net.minecraft;

public interface class_7417 {
    String text();
}

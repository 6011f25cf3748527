// Stand-in for Minecraft's WorldSavePath, with the root path only.
package net.minecraft;

public enum class_5218 {
    field_24188
}

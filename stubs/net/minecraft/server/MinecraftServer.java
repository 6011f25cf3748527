// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_3324;
import net.minecraft.class_5218;

public record MinecraftServer(Path world, class_3324 method_3760) {
    /**
     * Ignores its argument, always giving the world folder.
     */
    public Path method_27050(class_5218 root) {
        return world;
    }
}

// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_3324;
import net.minecraft.class_5219;

public record MinecraftServer(class_5219 method_27728, Path method_3831, boolean method_3816, class_3324 method_3760) {
}

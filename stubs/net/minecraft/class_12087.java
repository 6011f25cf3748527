// Stand-in for Minecraft's permission set.
package net.minecraft;

public record class_12087(class_12094 level) {
    public record class_12089(class_12094 level) {
    }

    public boolean hasPermission(class_12089 permission) {
        return level.level() >= permission.level().level();
    }
}

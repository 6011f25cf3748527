/*
 * Hooks the start of class_3324.method_43514 and cancels the broadcast when it carries a vanilla
 * join or leave translation while ModConfig holds a matching custom message, so only the mod's own
 * line is shown.
 */
package com.server.cat.mixin;

import com.server.cat.ModConfig;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_3324;
import net.minecraft.class_7417;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerManagerMixin {
    
    // suppresses the vanilla join/leave broadcast when a custom message is set
    @Inject(method = "method_43514", at = @At("HEAD"), cancellable = true)
    private void onBroadcastSystemMessage(class_2561 message, boolean overlay, CallbackInfo ci) {
        // Calls whose overlay flag is true are never touched.
        if (overlay) return;
        
        class_7417 contents = message.method_10851();
        // Only class_2588 contents expose a key; any other contents pass through.
        if (contents instanceof class_2588 translatable) {
            String key = translatable.method_11022();

            // Both joined keys are checked against the same join setting.
            if (("multiplayer.player.joined".equals(key) || "multiplayer.player.joined.renamed".equals(key)) && ModConfig.hasJoinMessage()) {
                ci.cancel();
            }
            
            if ("multiplayer.player.left".equals(key) && ModConfig.hasLeaveMessage()) {
                ci.cancel();
            }
        }
    }
}

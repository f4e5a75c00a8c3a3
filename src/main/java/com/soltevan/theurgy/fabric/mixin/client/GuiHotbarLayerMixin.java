package com.soltevan.theurgy.fabric.mixin.client;

import com.soltevan.theurgy.fabric.client.event.RegisterGuiLayersEvent;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks rendering of custom layers above the hotbar.
 */
@Mixin(class_329.class)
public class GuiHotbarLayerMixin {

    /**
     * Hook into the hotbar rendering to render the registered layers above the hotbar
     * @param guiGraphics graphics
     * @param deltaTracker tracker to get ticks from
     * @param ci not needed
     */
    @Inject(method = "method_55805", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_51421()I", ordinal = 0))
    private void theurgy$renderLayersAboveHotbar(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        // Runs just before the first method_51421 call inside method_55805. Because of ordinal 0,
        // these layers are drawn at that single point, once per hotbar render.
        RegisterGuiLayersEvent.renderAboveHotbar(guiGraphics, deltaTracker);
    }

}

package com.soltevan.theurgy.fabric.mixin;

import com.soltevan.theurgy.fabric.common.extensions.IForgeBlockEntity;

import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2586.class)
public abstract class BlockEntityCapsMixin {

    /**
     * Runs after setRemoved has finished, so an IForgeBlockEntity invalidates its caps on every
     * removal; the clearRemoved hook below brings them back.
     */
    @Inject(method = "setRemoved", at = @At("TAIL"))
    private void theurgy$invalidateCaps(CallbackInfo ci) {
        // Only block entities implementing IForgeBlockEntity are touched; all others pass through
        // unchanged.
        if (this instanceof IForgeBlockEntity forge)
            forge.invalidateCaps();
    }

    /**
     * Undoes the invalidation above when the block entity is un-removed.
     */
    @Inject(method = "clearRemoved", at = @At("TAIL"))
    private void theurgy$reviveCaps(CallbackInfo ci) {
        if (this instanceof IForgeBlockEntity forge)
            forge.reviveCaps();
    }
}

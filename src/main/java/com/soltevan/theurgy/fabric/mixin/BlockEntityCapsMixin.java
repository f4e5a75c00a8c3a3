/*
 * Hooks the capability lifecycle into class_2586 block entities. Construction posts an
 * AttachCapabilitiesEvent so listeners can attach providers. The tails of method_11012 and
 * method_10996 invalidate or revive caps on instances that implement IForgeBlockEntity. The save
 * and load hooks carry the attached providers' data through the same compound tag, and load
 * depends on the providers already attached at construction.
 */
package com.soltevan.theurgy.fabric.mixin;

import com.soltevan.theurgy.fabric.MinecraftForge;
import com.soltevan.theurgy.fabric.capabilities.CapabilityAttachments;
import com.soltevan.theurgy.fabric.common.extensions.IForgeBlockEntity;
import com.soltevan.theurgy.fabric.event.AttachCapabilitiesEvent;

import net.minecraft.class_2487;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2586.class)
public abstract class BlockEntityCapsMixin {

    @Inject(method = "method_11012", at = @At("TAIL"))
    private void theurgy$invalidateCaps(CallbackInfo ci) {
        // Only block entities that also implement IForgeBlockEntity have caps to invalidate; all
        // others pass through unchanged.
        if (this instanceof IForgeBlockEntity forge)
            forge.invalidateCaps();
    }

    @Inject(method = "method_10996", at = @At("TAIL"))
    private void theurgy$reviveCaps(CallbackInfo ci) {
        // Same guard as the invalidate hook, so only IForgeBlockEntity instances are revived.
        if (this instanceof IForgeBlockEntity forge)
            forge.reviveCaps();
    }

    /**
     * Lets listeners attach capability providers to every new block entity.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void theurgy$attachCapabilities(CallbackInfo ci) {
        // Runs at TAIL so listeners get a fully constructed instance; the cast goes through Object
        // because the mixin class is not a class_2586 at compile time.
        MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>((class_2586) (Object) this));
    }

    /**
     * Saves the data of the attached providers with the block entity.
     */
    @Inject(method = "method_38244", at = @At("RETURN"))
    private void theurgy$saveAttached(CallbackInfoReturnable<class_2487> cir) {
        // Injecting at RETURN lets the providers write into the tag that method_38244 has already
        // built and is about to return.
        CapabilityAttachments.save(this, cir.getReturnValue());
    }

    /**
     * Restores the data of the attached providers; they were attached when the block entity was created.
     */
    @Inject(method = "method_11014", at = @At("TAIL"))
    private void theurgy$loadAttached(class_2487 nbt, CallbackInfo ci) {
        CapabilityAttachments.load(this, nbt);
    }
}

package com.soltevan.theurgy.fabric.mixin;

import com.soltevan.theurgy.fabric.MinecraftForge;
import com.soltevan.theurgy.fabric.capabilities.CapabilityAttachments;
import com.soltevan.theurgy.fabric.event.AttachCapabilitiesEvent;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityCapsMixin {

    /**
     * Lets listeners attach capability providers to every new entity.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void theurgy$attachCapabilities(CallbackInfo ci) {
        MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>((class_1297) (Object) this));
    }

    /**
     * Saves the data of the attached providers into the entity's NBT.
     */
    @Inject(method = "method_5647", at = @At("RETURN"))
    private void theurgy$saveAttached(class_2487 nbt, CallbackInfoReturnable<class_2487> cir) {
        CapabilityAttachments.save(this, nbt);
    }

    /**
     * Restores the data of the attached providers from the entity's NBT.
     */
    @Inject(method = "method_5651", at = @At("TAIL"))
    private void theurgy$loadAttached(class_2487 nbt, CallbackInfo ci) {
        CapabilityAttachments.load(this, nbt);
    }
}

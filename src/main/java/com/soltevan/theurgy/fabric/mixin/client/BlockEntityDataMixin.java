package com.soltevan.theurgy.fabric.mixin.client;

import com.soltevan.theurgy.fabric.common.extensions.IForgeBlockEntity;

import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands a block entity's data packet to {@link IForgeBlockEntity#onDataPacket}.
 */
@Mixin(class_634.class)
public abstract class BlockEntityDataMixin {

    /**
     * Runs on the client thread, once the packet has been moved there; a block entity that
     * implements IForgeBlockEntity reads the packet itself instead of vanilla.
     */
    @Inject(method = "method_11094", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2600;method_11074(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_1255;)V", shift = At.Shift.AFTER), cancellable = true)
    private void theurgy$onDataPacket(class_2622 packet, CallbackInfo ci) {
        class_2586 blockEntity = class_310.method_1551().field_1687.method_8321(packet.method_11293());
        if (blockEntity instanceof IForgeBlockEntity forge) {
            forge.onDataPacket(((class_634) (Object) this).method_48296(), packet);
            ci.cancel();
        }
    }
}

package com.soltevan.theurgy.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.soltevan.theurgy.fabric.common.extensions.IForgeBlockEntity;

import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2818;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Hands a block entity's update tag from the chunk data to {@link IForgeBlockEntity#handleUpdateTag}.
 */
@Mixin(class_2818.class)
public abstract class ChunkUpdateTagMixin {

    /**
     * The chunk reads block entity data from the packet inside a lambda, hence the wildcard.
     */
    @WrapOperation(method = "*", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2586;method_11014(Lnet/minecraft/class_2487;)V"))
    private void theurgy$handleUpdateTag(class_2586 blockEntity, class_2487 tag, Operation<Void> original) {
        if (blockEntity instanceof IForgeBlockEntity forge)
            forge.handleUpdateTag(tag);
        else
            original.call(blockEntity, tag);
    }
}

package com.soltevan.theurgy.fabric.mixin;

import com.soltevan.theurgy.fabric.common.crafting.IngredientInvalidation;

import net.minecraft.class_1856;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1856.class)
public abstract class IngredientMixin {

    /**
     * Before the cached matching stacks or item ids are handed out, clears them once per tag
     * reload, so they are resolved again against the new tags.
     */
    @Inject(method = {"method_8105", "method_8100"}, at = @At("HEAD"))
    private void theurgy$checkInvalidation(CallbackInfoReturnable<?> cir) {
        IngredientInvalidation.checkInvalidation((class_1856) (Object) this);
    }
}

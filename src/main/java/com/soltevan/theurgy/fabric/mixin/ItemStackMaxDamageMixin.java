/*
 * Lets items that implement IForgeItem give each stack its own maximum damage; for any other item,
 * the value method_7936 computed is kept.
 */
package com.soltevan.theurgy.fabric.mixin;

import com.soltevan.theurgy.fabric.common.extensions.IForgeItem;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1799.class)
public abstract class ItemStackMaxDamageMixin {

    @ModifyReturnValue(method = "method_7936", at = @At("RETURN"))
    private int theurgy$stackMaxDamage(int original) {
        // Cast through Object because the mixin type is unrelated to class_1799 at compile time.
        class_1799 self = (class_1799) (Object) this;
        return self.method_7909() instanceof IForgeItem forge ? forge.getMaxDamage(self) : original;
    }
}

package com.soltevan.theurgy.fabric.common;

import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_3956;

import org.jetbrains.annotations.Nullable;

/**
 * Fabric stand-in for Forge's {@code ForgeHooks} helpers.
 */
public final class ForgeHooks {

    private ForgeHooks() {
    }

    /**
     * Furnace fuel time for the given stack, read from Fabric's {@link FuelRegistry}.
     * The recipe type is ignored; an empty stack or an unregistered item burns for 0 ticks.
     */
    public static int getBurnTime(class_1799 stack, @Nullable class_3956<?> recipeType) {
        // Checked before the registry lookup, so an empty stack burns 0 ticks regardless of its
        // item.
        if (stack.method_7960()) {
            return 0;
        }
        Integer registryTime = FuelRegistry.INSTANCE.get(stack.method_7909());
        // An unregistered item gives null; a negative registered time, eg -1, is clamped to 0.
        return registryTime == null ? 0 : Math.max(registryTime, 0);
    }
}

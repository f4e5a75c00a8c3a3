/*
 * Supplies an item color provider for fluid containers. Layer 1 takes the tint of the contained
 * fluid from IClientFluidTypeExtensions, resolved for each fluid, while other layers and stacks
 * that hold no fluid get -1.
 */
package com.soltevan.theurgy.fabric.client.model;

import com.soltevan.theurgy.fabric.client.fluids.IClientFluidTypeExtensions;
import com.soltevan.theurgy.fabric.fluids.FluidUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_326;

/**
 * Holder for the item color handler of fluid containers.
 */
@Environment(EnvType.CLIENT)
public final class DynamicFluidContainerModel {
    private DynamicFluidContainerModel() {}

    /** Tints layer 1 with the color of the contained fluid. */
    public static class Colors implements class_326 {

        @Override
        public int getColor(class_1799 pStack, int pTintIndex) {
            // Only tint index 1 is colored, and every other layer returns -1.
            if (pTintIndex != 1)
                return -1;

            var fluidContained = FluidUtil.getFluidContained(pStack);
            return fluidContained
                    .map(fluidStack ->
                            IClientFluidTypeExtensions.of(fluidStack.getFluid()).getTintColor(fluidStack)
                    )
                    .orElse(-1);
        }
    }
}

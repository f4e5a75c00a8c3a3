package com.soltevan.theurgy.fabric.fluids;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

/**
 * An amount of one fluid, in millibuckets.
 */
public class FluidStack {

    /** The empty stack. */
    public static final FluidStack EMPTY = new FluidStack(class_3612.field_15906, 0);

    private final class_3611 fluid;
    private final int amount;

    public FluidStack(class_3611 fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    /** The stack of {@code variant}'s fluid with {@code amount} millibuckets. */
    public static FluidStack fromVariant(FluidVariant variant, int amount) {
        return new FluidStack(variant.getFluid(), amount);
    }

    /** The fluid; the empty fluid when this stack is empty. */
    public class_3611 getFluid() {
        return this.isEmpty() ? class_3612.field_15906 : this.fluid;
    }

    public int getAmount() {
        return this.isEmpty() ? 0 : this.amount;
    }

    public boolean isEmpty() {
        return this.amount <= 0 || this.fluid == class_3612.field_15906;
    }

    public FluidStack copy() {
        return this.copyWithAmount(this.amount);
    }

    public FluidStack copyWithAmount(int amount) {
        return new FluidStack(this.fluid, amount);
    }

    /** Whether {@code other} holds the same fluid, whatever the amounts. */
    public boolean isFluidEqual(FluidStack other) {
        return this.getFluid() == other.getFluid();
    }

    /** The Fabric variant of this stack's fluid; blank when empty. */
    public FluidVariant toVariant() {
        return FluidVariant.of(this.getFluid());
    }

    @Override
    public String toString() {
        return this.getAmount() + " mB of " + this.getFluid();
    }
}

// Stand-in for the host (Fabric API transfer): a fluid kind (the stand-in's fluids carry no components).
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.class_3609;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

/** An immutable fluid kind; equal when the fluids are the same. */
public final class FluidVariant implements TransferVariant<class_3611> {
    private final class_3611 fluid;

    private FluidVariant(class_3611 fluid) {
        this.fluid = fluid;
    }

    /** The blank variant (the empty fluid). */
    public static FluidVariant blank() {
        return new FluidVariant(class_3612.field_15906);
    }

    /** The variant of {@code fluid} (not null); a flowing fluid becomes its still form. */
    public static FluidVariant of(class_3611 fluid) {
        if (fluid instanceof class_3609 flowable && flowable.method_15751() != null) fluid = flowable.method_15751();
        return new FluidVariant(java.util.Objects.requireNonNull(fluid, "fluid"));
    }

    /** The fluid. */
    public class_3611 getFluid() {
        return fluid;
    }

    @Override
    public class_3611 getObject() {
        return fluid;
    }

    @Override
    public boolean isBlank() {
        return fluid == class_3612.field_15906;
    }

    /** True if this variant's fluid is {@code fluid}. */
    public boolean isOf(class_3611 fluid) {
        return this.fluid == fluid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FluidVariant other && other.fluid == fluid;
    }

    @Override
    public int hashCode() {
        return fluid.hashCode();
    }

    @Override
    public String toString() {
        return "FluidVariant{" + fluid + "}";
    }
}

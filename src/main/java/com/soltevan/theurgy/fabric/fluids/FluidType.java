package com.soltevan.theurgy.fabric.fluids;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3609;
import net.minecraft.class_3611;

/**
 * The type shared by the still and flowing forms of a fluid, and the millibucket conversions.
 */
public class FluidType {

    /** Droplets in one millibucket: Fabric counts 81000 droplets to a bucket. */
    public static final int DROPLETS_PER_MB = 81;

    /** Types keyed by the still form of their fluid. */
    private static final Map<class_3611, FluidType> BY_FLUID = new ConcurrentHashMap<>();

    /**
     * The type of {@code fluid}; a flowing fluid has the same type object as its still form.
     */
    public static FluidType of(class_3611 fluid) {
        class_3611 still = fluid instanceof class_3609 flowable ? flowable.method_15751() : fluid;
        return BY_FLUID.computeIfAbsent(still, f -> new FluidType());
    }

    /** Whole millibuckets in {@code droplets}, rounded down. */
    public static int dropletsToMb(long droplets) {
        return (int) Math.min(droplets / DROPLETS_PER_MB, Integer.MAX_VALUE);
    }

    /** Droplets in {@code mb} millibuckets. */
    public static long mbToDroplets(int mb) {
        return (long) mb * DROPLETS_PER_MB;
    }
}

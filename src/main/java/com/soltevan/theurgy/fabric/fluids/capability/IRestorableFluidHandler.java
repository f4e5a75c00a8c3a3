package com.soltevan.theurgy.fabric.fluids.capability;

import com.soltevan.theurgy.fabric.fluids.FluidStack;

/**
 * A fluid handler whose tank contents can be put back as they were, for transaction rollback.
 */
public interface IRestorableFluidHandler extends IFluidHandler {

    /** Sets the contents of {@code tank} to {@code stack}. */
    void restoreTank(int tank, FluidStack stack);
}

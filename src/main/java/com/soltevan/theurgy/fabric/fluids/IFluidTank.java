package com.soltevan.theurgy.fabric.fluids;

import com.soltevan.theurgy.fabric.fluids.capability.IFluidHandler;

/**
 * Access to a single fluid tank: fluid, amount, capacity, filling and draining.
 */
public interface IFluidTank {
    FluidStack getFluid();

    int getFluidAmount();

    int getCapacity();

    boolean isFluidValid(FluidStack stack);

    /**
     * The action selects simulating or executing the fill.
     */
    int fill(FluidStack resource, IFluidHandler.FluidAction action);

    FluidStack drain(int maxDrain, IFluidHandler.FluidAction action);

    FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action);
}

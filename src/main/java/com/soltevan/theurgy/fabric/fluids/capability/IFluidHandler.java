package com.soltevan.theurgy.fabric.fluids.capability;

import com.soltevan.theurgy.fabric.fluids.FluidStack;

/**
 * Fluid tanks that can be filled and drained, in millibuckets.
 */
public interface IFluidHandler {

    /** Whether an operation really happens or is only simulated. */
    enum FluidAction {
        EXECUTE,
        SIMULATE;

        public boolean execute() {
            return this == EXECUTE;
        }

        public boolean simulate() {
            return this == SIMULATE;
        }
    }

    /** Number of tanks. */
    int getTanks();

    /** The fluid in {@code tank}; callers must not modify it. */
    FluidStack getFluidInTank(int tank);

    /** The capacity of {@code tank}. */
    int getTankCapacity(int tank);

    /** Whether {@code stack} may go into {@code tank}. */
    boolean isFluidValid(int tank, FluidStack stack);

    /**
     * Fills in {@code resource}.
     *
     * @return the amount filled (or that would be, when simulated)
     */
    int fill(FluidStack resource, FluidAction action);

    /**
     * Drains the fluid and amount of {@code resource}.
     *
     * @return the fluid drained (or that would be, when simulated)
     */
    FluidStack drain(FluidStack resource, FluidAction action);

    /**
     * Drains up to {@code maxDrain} of whatever fluid is held.
     *
     * @return the fluid drained (or that would be, when simulated)
     */
    FluidStack drain(int maxDrain, FluidAction action);
}

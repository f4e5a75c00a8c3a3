package com.soltevan.theurgy.fabric.fluids.capability;

import net.minecraft.class_1799;

/**
 * A fluid handler of an item; filling or draining may change the item itself.
 */
public interface IFluidHandlerItem extends IFluidHandler {

    /** The container as it is now, after any fills and drains. */
    class_1799 getContainer();
}

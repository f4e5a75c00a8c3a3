package com.soltevan.theurgy.fabric.items;

import javax.annotation.Nonnull;

import net.minecraft.class_1799;

/**
 * An {@link IItemHandler} whose slots can also be set directly.
 */
public interface IItemHandlerModifiable extends IItemHandler {

    /** Replaces the stack in {@code slot}, without any insertion checks. */
    void setStackInSlot(int slot, @Nonnull class_1799 stack);
}

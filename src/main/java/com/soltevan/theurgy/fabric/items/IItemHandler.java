package com.soltevan.theurgy.fabric.items;

import javax.annotation.Nonnull;

import net.minecraft.class_1799;

/**
 * A slotted item inventory that items can be inserted into and extracted from.
 */
public interface IItemHandler {

    /** Number of slots. */
    int getSlots();

    /** The stack in {@code slot}; callers must not modify it. */
    @Nonnull
    class_1799 getStackInSlot(int slot);

    /**
     * Inserts {@code stack} into {@code slot}.
     *
     * @param simulate if true, nothing changes
     * @return what was not inserted; empty when all of it was
     */
    @Nonnull
    class_1799 insertItem(int slot, @Nonnull class_1799 stack, boolean simulate);

    /**
     * Extracts up to {@code amount} items from {@code slot}.
     *
     * @param simulate if true, nothing changes
     * @return what was extracted; empty when nothing was
     */
    @Nonnull
    class_1799 extractItem(int slot, int amount, boolean simulate);

    /** The most items {@code slot} can hold. */
    int getSlotLimit(int slot);

    /** Whether {@code stack} may go into {@code slot}. */
    boolean isItemValid(int slot, @Nonnull class_1799 stack);
}

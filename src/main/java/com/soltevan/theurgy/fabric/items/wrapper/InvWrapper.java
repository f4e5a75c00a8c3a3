/*
 * Adapts a vanilla inventory (class_1263) to the item-handler interface, so every slot read,
 * write, insert and extract goes straight to that inventory. insertItem and extractItem work out
 * how many items can move from the slot's limits and the stack's own maximum. When simulate is
 * true they only compute the result. Otherwise they write the slot and call method_5431 on the
 * inventory, as setStackInSlot also does.
 */
package com.soltevan.theurgy.fabric.items.wrapper;

import com.soltevan.theurgy.fabric.items.IItemHandlerModifiable;
import com.soltevan.theurgy.fabric.items.ItemHandlerHelper;

import javax.annotation.Nonnull;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

/**
 * Wraps a {@link class_1263}, so it can be used for
 * automation. Will respect any restrictions on what items can be inserted into
 * which slots and which cannot.
 */
public class InvWrapper implements IItemHandlerModifiable {
    private final class_1263 inv;

    public InvWrapper(class_1263 inv) {

        this.inv = inv;
    }

    public class_1263 getInv() {
        return this.inv;
    }

    @Override
    public int getSlots() {
        return this.inv.method_5439();
    }

    @Nonnull
    @Override
    public class_1799 getStackInSlot(int slot) {
        return this.inv.method_5438(slot);
    }

    @Override
    public void setStackInSlot(int slot, @Nonnull class_1799 stack) {
        this.inv.method_5447(slot, stack);
        // method_5431 runs after every real write so the inventory is told its contents changed.
        this.inv.method_5431();
    }

    @Nonnull
    @Override
    public class_1799 insertItem(int slot, @Nonnull class_1799 stack, boolean simulate) {
        if (stack.method_7960())
            return class_1799.field_8037;

        // A slot that rejects the item through method_5437 returns the whole stack untouched.
        if (!this.inv.method_5437(slot, stack))
            return stack;

        class_1799 stackInSlot = this.inv.method_5438(slot);

        int m;
        // The room starts at the smaller of the inventory's per-slot limit and the stack's own
        // maximum, e.g. a limit of 64 and a stack maximum of 16 gives 16.
        m = Math.min(this.inv.method_5444(), stack.method_7914());

        if (!stackInSlot.method_7960()) {
            // An occupied slot only accepts items that canItemStacksStack allows to merge with its
            // contents.
            if (!ItemHandlerHelper.canItemStacksStack(stack, stackInSlot))
                return stack;

            // Items already in the slot use up room, e.g. a cap of 16 with 10 present leaves 6.
            m -= stackInSlot.method_7947();
        }

        if (m <= 0)
            return stack;

        // copy is true when only part of the stack fits, e.g. inserting 10 with room 6 moves 6 and
        // returns 4.
        boolean copy = stack.method_7947() > m;

        if (!simulate) {
            if (stackInSlot.method_7960()) {
                this.inv.method_5447(slot, ItemHandlerHelper.copyStackWithSize(stack, copy ? m : stack.method_7947()));
            } else {
                // The existing stack is grown in place rather than replaced.
                stackInSlot.method_7933(copy ? m : stack.method_7947());
            }
            this.inv.method_5431();
        }

        // When everything fits, the empty stack is returned to signal that nothing is left over.
        return copy ? ItemHandlerHelper.copyStackWithSize(stack, stack.method_7947() - m) : class_1799.field_8037;
    }

    @Nonnull
    @Override
    public class_1799 extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0)
            return class_1799.field_8037;

        class_1799 stackInSlot = this.inv.method_5438(slot);

        if (stackInSlot.method_7960())
            return class_1799.field_8037;

        // The request is capped at the slot stack's own maximum, so a huge amount takes at most
        // one full stack.
        int m = Math.min(amount, stackInSlot.method_7914());

        if (stackInSlot.method_7947() <= m) {
            if (!simulate) {
                this.inv.method_5447(slot, class_1799.field_8037);
                this.inv.method_5431();
                // Taking the whole stack returns the removed instance itself, while a simulation
                // (103) returns a copy so the caller cannot alter what stays in the slot.
                return stackInSlot;
            }
            return stackInSlot.method_7972();
        } else {
            if (!simulate) {
                // A partial take leaves a smaller copy in the slot, e.g. 20 present and 5
                // requested leaves 15 and returns 5.
                this.inv.method_5447(slot, ItemHandlerHelper.copyStackWithSize(stackInSlot, stackInSlot.method_7947() - m));
                this.inv.method_5431();
            }
            return ItemHandlerHelper.copyStackWithSize(stackInSlot, m);
        }
    }

    @Override
    public int getSlotLimit(int slot) {
        return this.inv.method_5444();
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
        return this.inv.method_5437(slot, stack);
    }
}

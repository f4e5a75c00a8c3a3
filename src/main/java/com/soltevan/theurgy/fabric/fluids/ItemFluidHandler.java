/*
 * Adapts an item stack's Fabric fluid storage to IFluidHandlerItem, converting between
 * millibuckets and droplets through FluidType. The constructor copies the stack into a private
 * Slot and wraps it in a single-slot ContainerItemContext, and every operation looks the storage
 * up again through that context. Fills and drains run inside an outer transaction that is
 * committed only for EXECUTE. A SIMULATE call is therefore rolled back together with the Slot's
 * snapshot, while a committed change leaves the resulting item in the slot for getContainer.
 */
package com.soltevan.theurgy.fabric.fluids;

import com.soltevan.theurgy.fabric.fluids.capability.IFluidHandler;
import com.soltevan.theurgy.fabric.fluids.capability.IFluidHandlerItem;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;

/**
 * Generic {@link IFluidHandlerItem} that exposes the Fabric fluid {@link Storage} of an item, looked up
 * through a single-slot container context holding the item stack. Simulated operations are rolled back
 * by not committing the transaction.
 */
public class ItemFluidHandler implements IFluidHandlerItem {
    /**
     * Holds a copy of the container stack, so a simulated fill or drain leaves the caller's stack
     * alone. Committed fills and drains replace it with the resulting item, which getContainer
     * returns.
     */
    private final Slot slot;
    private final ContainerItemContext context;

    public ItemFluidHandler(class_1799 container) {
        this.slot = new Slot(container.method_7972());
        this.context = ContainerItemContext.ofSingleSlot(this.slot);
    }

    /**
     * The storage is found again on each call, because a committed change can swap the item held
     * in the slot, and the lookup goes by the current item.
     */
    @Nullable
    private Storage<FluidVariant> storage() {
        return this.context.find(FluidStorage.ITEM);
    }

    @Override
    public class_1799 getContainer() {
        return this.slot.stack;
    }

    @Override
    public int getTanks() {
        // Exposes at most one tank. An item without fluid storage reports zero, which
        // FluidUtil.getFluidHandler uses to reject the stack.
        return this.storage() == null ? 0 : 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        var storage = this.storage();
        if (storage == null || tank != 0)
            return FluidStack.EMPTY;

        // Reports the first non-empty view whose amount converts to at least one millibucket, so a
        // storage with several views shows only one fluid here.
        for (var view : storage.nonEmptyViews()) {
            int mb = FluidType.dropletsToMb(view.getAmount());
            if (mb > 0) {
                return new FluidStack(view.getResource().getFluid(), mb);
            }
        }
        return FluidStack.EMPTY;
    }

    @Override
    public int getTankCapacity(int tank) {
        var storage = this.storage();
        if (storage == null || tank != 0)
            return 0;

        // Capacity is summed over all views, empty ones included, in droplets, and the total is
        // converted once.
        long capacity = 0;
        for (var view : storage) {
            capacity += view.getCapacity();
        }
        return FluidType.dropletsToMb(capacity);
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        // Ignores the tank index and counts a fluid as valid when a simulated fill would accept
        // any of it, so a full container rejects even its own fluid.
        return this.fill(stack, IFluidHandler.FluidAction.SIMULATE) > 0;
    }

    @Override
    public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
        var storage = this.storage();
        if (storage == null || resource.isEmpty()) {
            return 0;
        }
        // Transaction.openOuter throws if a transaction is already open on this thread, so these
        // calls must not run inside another Fabric transaction. Leaving the try block without a
        // commit aborts the transaction, undoing both the storage change and the slot swap.
        try (var transaction = Transaction.openOuter()) {
            long inserted = storage.insert(FluidVariant.of(resource.getFluid()), FluidType.mbToDroplets(resource.getAmount()), transaction);
            if (action.execute()) {
                transaction.commit();
            }
            return FluidType.dropletsToMb(inserted);
        }
    }

    @Override
    public FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action) {
        var storage = this.storage();
        if (storage == null || resource.isEmpty()) {
            return FluidStack.EMPTY;
        }
        try (var transaction = Transaction.openOuter()) {
            long extracted = storage.extract(FluidVariant.of(resource.getFluid()), FluidType.mbToDroplets(resource.getAmount()), transaction);
            if (action.execute()) {
                transaction.commit();
            }
            int mb = FluidType.dropletsToMb(extracted);
            // An extraction that converts to zero millibuckets is reported as empty rather than as
            // a stack with a zero amount.
            return mb <= 0 ? FluidStack.EMPTY : new FluidStack(resource.getFluid(), mb);
        }
    }

    @Override
    public FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
        var contained = this.getFluidInTank(0);
        if (contained.isEmpty())
            return FluidStack.EMPTY;
        // Drains whatever fluid getFluidInTank reports, capped at maxDrain. With 1000 mb held and
        // maxDrain 250 it requests a 250 mb stack of that fluid, and with maxDrain 4000 it
        // requests all 1000.
        return this.drain(new FluidStack(contained.getFluid(), Math.min(maxDrain, contained.getAmount())), action);
    }

    /**
     * A mutable single item slot holding the container stack. The stack is replaced by the resulting
     * (filled/emptied) item; snapshots make the slot roll back with aborted transactions.
     */
    private static final class Slot extends SnapshotParticipant<class_1799> implements SingleSlotStorage<ItemVariant> {
        private class_1799 stack;

        private Slot(class_1799 stack) {
            this.stack = stack;
        }

        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            // Requests that aren't positive change nothing and take no snapshot.
            if (maxAmount <= 0) {
                return 0;
            }

            // A blank slot, judged by the same check isResourceBlank uses, takes the offered
            // variant outright. The snapshot is taken before the assignment, so an abort restores
            // the blank stack.
            if (this.stack.method_7960()) {
                long inserted = Math.min(maxAmount, resource.getItem().method_7882()); // Can't insert more than a full stack.
                this.updateSnapshots(transaction);
                this.stack = resource.toStack((int) inserted);
                return inserted;
            }

            if (!resource.matches(this.stack)) {
                return 0; // Can't insert when we contain a different item.
            }

            // Otherwise the room is capacity minus amount, as getCapacity and getAmount report
            // them: an amount of 1 with capacity 16 takes at most 15 more.
            long inserted = Math.min(maxAmount, this.stack.method_7914() - this.stack.method_7947());
            if (inserted <= 0) {
                return 0;
            }

            // The snapshot must be taken before the count changes in place.
            this.updateSnapshots(transaction);
            this.stack.method_7933((int) inserted);

            return inserted;
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            // Only a matching variant is extracted, and never more than the current amount.
            if (maxAmount <= 0 || !resource.matches(this.stack)) {
                return 0;
            }

            long extracted = Math.min(maxAmount, this.stack.method_7947());
            this.updateSnapshots(transaction);
            this.stack.method_7934((int) extracted);
            // A stack emptied by the extraction is replaced with the class_1799.field_8037
            // constant.
            if (this.stack.method_7960()) {
                this.stack = class_1799.field_8037;
            }

            return extracted;
        }

        @Override
        public boolean isResourceBlank() {
            return this.stack.method_7960();
        }

        @Override
        public ItemVariant getResource() {
            return ItemVariant.of(this.stack);
        }

        @Override
        public long getAmount() {
            return this.stack.method_7947();
        }

        @Override
        public long getCapacity() {
            return this.stack.method_7960() ? 99 : this.stack.method_7914(); // 99 should be a safe default.
        }

        /**
         * Snapshots are copies because insert and extract change the stack's count in place. A
         * shared reference would roll back to the stack that had already been changed.
         */
        @Override
        protected class_1799 createSnapshot() {
            return this.stack.method_7972();
        }

        @Override
        protected void readSnapshot(class_1799 snapshot) {
            this.stack = snapshot;
        }
    }
}

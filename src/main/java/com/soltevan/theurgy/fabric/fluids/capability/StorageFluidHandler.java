/*
 * Adapts a Fabric fluid storage to a Forge-style fluid handler that counts in millibuckets. Its
 * tanks are the storage's slots when the storage is slotted, and otherwise the views its iterator
 * yields. The tank list is rebuilt on every call. Both fill and drain open their own outer
 * transaction and move only whole millibuckets through moveWholeMillibuckets. They commit only
 * when the action executes, so a simulated call closes its transaction uncommitted and leaves the
 * storage untouched.
 */
package com.soltevan.theurgy.fabric.fluids.capability;

import com.soltevan.theurgy.fabric.fluids.FluidStack;
import com.soltevan.theurgy.fabric.fluids.FluidType;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * Exposes a Fabric fluid {@link Storage} through the Forge-style {@link IFluidHandler} interface.
 */
public class StorageFluidHandler implements IFluidHandler {
    private final Storage<FluidVariant> storage;

    public StorageFluidHandler(Storage<FluidVariant> storage) {
        this.storage = storage;
    }

    /** The wrapped Fabric storage. */
    public Storage<FluidVariant> storage() {
        return storage;
    }

    /**
     * Tank indices follow the storage's current slot order, or its iteration order for a storage
     * that is not slotted, and so can shift between calls.
     */
    private List<StorageView<FluidVariant>> views() {
        List<StorageView<FluidVariant>> list = new ArrayList<>();
        if (storage instanceof SlottedStorage<FluidVariant> slotted) {
            for (int i = 0; i < slotted.getSlotCount(); i++) {
                list.add(slotted.getSlot(i));
            }
            return list;
        }
        for (StorageView<FluidVariant> view : storage) {
            list.add(view);
        }
        return list;
    }

    @Override
    public int getTanks() {
        return views().size();
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        List<StorageView<FluidVariant>> views = views();
        // An out-of-range index reads as empty instead of throwing.
        if (tank < 0 || tank >= views.size()) {
            return FluidStack.EMPTY;
        }
        StorageView<FluidVariant> view = views.get(tank);
        if (view.isResourceBlank()) {
            return FluidStack.EMPTY;
        }
        // If the droplet amount converts to no millibuckets, the tank reads as empty.
        int mb = FluidType.dropletsToMb(view.getAmount());
        if (mb <= 0) {
            return FluidStack.EMPTY;
        }
        return FluidStack.fromVariant(view.getResource(), mb);
    }

    @Override
    public int getTankCapacity(int tank) {
        List<StorageView<FluidVariant>> views = views();
        if (tank < 0 || tank >= views.size()) {
            return 0;
        }
        return FluidType.dropletsToMb(views.get(tank).getCapacity());
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        // The tank index is ignored. A stack counts as valid if a simulated fill of the whole
        // storage would accept any of it.
        return fill(stack, FluidAction.SIMULATE) > 0;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty()) {
            return 0;
        }
        FluidVariant variant = resource.toVariant();
        // Transaction.openOuter requires that no transaction is already open on this thread, so
        // fill and drain cannot be called from inside a Fabric transaction.
        try (Transaction tx = Transaction.openOuter()) {
            long inserted = moveWholeMillibuckets(true, variant, FluidType.mbToDroplets(resource.getAmount()), tx);
            if (action.execute()) {
                tx.commit();
            }
            // The inserted amount is always a whole multiple of DROPLETS_PER_MB, or zero, because
            // moveWholeMillibuckets only ever returns such amounts.
            return FluidType.dropletsToMb(inserted);
        }
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.isEmpty()) {
            return FluidStack.EMPTY;
        }
        FluidVariant variant = resource.toVariant();
        try (Transaction tx = Transaction.openOuter()) {
            long extracted = moveWholeMillibuckets(false, variant, FluidType.mbToDroplets(resource.getAmount()), tx);
            if (action.execute()) {
                tx.commit();
            }
            int mb = FluidType.dropletsToMb(extracted);
            // The returned stack carries the requested variant, not one read back from the
            // storage.
            return FluidStack.fromVariant(variant, mb);
        }
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (maxDrain <= 0) {
            return FluidStack.EMPTY;
        }
        // Drains only the fluid of the first non-empty view.
        for (StorageView<FluidVariant> view : storage.nonEmptyViews()) {
            // The first view only chooses the fluid. The full maxDrain then goes to
            // drain(FluidStack), which extracts from the whole storage, so it can draw on every
            // view holding that fluid.
            FluidVariant variant = view.getResource();
            return drain(FluidStack.fromVariant(variant, maxDrain), action);
        }
        return FluidStack.EMPTY;
    }

    /**
     * Moves only whole millibuckets (81 droplets each). If the first attempt moves a partial
     * millibucket, it is rolled back and retried with the moved amount rounded down; if the retry
     * does not move exactly that amount, nothing is moved.
     */
    private long moveWholeMillibuckets(boolean insert, FluidVariant variant, long droplets, TransactionContext outer) {
        long whole;
        // Closing this nested attempt without committing it rolls back a partial move before the
        // retry.
        try (Transaction attempt = outer.openNested()) {
            long moved = insert
                    ? storage.insert(variant, droplets, attempt)
                    : storage.extract(variant, droplets, attempt);
            // Taking DROPLETS_PER_MB as 81: if 200 droplets move, then 200 % 81 = 38, so whole =
            // 162 and the attempt is rolled back. If exactly 162 move, the attempt commits
            // straight away.
            whole = moved - (moved % FluidType.DROPLETS_PER_MB);
            if (moved == whole) {
                // Committing the nested transaction only folds the move into the outer one. The
                // move becomes permanent only if fill or drain then commits the outer transaction.
                attempt.commit();
                return whole;
            }
        }
        // A move of under one millibucket leaves nothing to retry.
        if (whole == 0) {
            return 0;
        }
        // The retry is opened on outer, after the first attempt has been rolled back, so it starts
        // from the state before any move.
        try (Transaction tx = outer.openNested()) {
            long moved = insert ? storage.insert(variant, whole, tx) : storage.extract(variant, whole, tx);
            if (moved == whole) {
                tx.commit();
                return whole;
            }
            return 0;
        }
    }
}

/*
 * Adapts a Forge-style fluid handler, which works in millibuckets, to Fabric's slotted transfer
 * API, which works in droplets. of() hands out one instance per handler from a weak, synchronized
 * cache. Each tank becomes a TankView that reads its contents and capacity live from the handler,
 * but its insert and extract act on the whole handler, which picks the tank. Before the first
 * change in a transaction, insert and extract call updateSnapshots, so createSnapshot records each
 * tank. On rollback, readSnapshot restores the changed tanks, either through restoreTank or by
 * draining everything and refilling.
 */
package com.soltevan.theurgy.fabric.fluids.capability;

import com.soltevan.theurgy.fabric.fluids.FluidStack;
import com.soltevan.theurgy.fabric.fluids.FluidType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

/**
 * Exposes a Forge-style {@link IFluidHandler} as a Fabric fluid storage.
 * Instances are cached per handler.
 */
public class FluidHandlerStorage extends SnapshotParticipant<FluidHandlerStorage.TanksSnapshot> implements SlottedStorage<FluidVariant> {
    /**
     * The values are weak references because each storage strongly holds its handler. A strong
     * value would keep the handler key reachable, and the WeakHashMap could then never drop the
     * entry.
     */
    private static final Map<IFluidHandler, WeakReference<FluidHandlerStorage>> CACHE = Collections.synchronizedMap(new WeakHashMap<>());

    private final IFluidHandler handler;
    private final List<SingleSlotStorage<FluidVariant>> tanks;

    private FluidHandlerStorage(IFluidHandler handler) {
        this.handler = handler;
        // The tank count is read once here, so the slot list keeps this size even if the handler
        // later gains or loses tanks. The snapshot code, in contrast, rereads getTanks each time.
        List<SingleSlotStorage<FluidVariant>> views = new ArrayList<>(handler.getTanks());
        for (int i = 0; i < handler.getTanks(); i++) {
            views.add(new TankView(i));
        }
        this.tanks = List.copyOf(views);
    }

    /**
     * Locking the synchronized map itself makes the get, the check and the put one atomic step, so
     * concurrent callers for the same handler get the same instance. If the reference has been
     * cleared, a new instance replaces the entry.
     */
    public static FluidHandlerStorage of(IFluidHandler handler) {
        synchronized (CACHE) {
            WeakReference<FluidHandlerStorage> ref = CACHE.get(handler);
            FluidHandlerStorage cached = ref == null ? null : ref.get();
            if (cached == null) {
                cached = new FluidHandlerStorage(handler);
                CACHE.put(handler, new WeakReference<>(cached));
            }
            return cached;
        }
    }

    /**
     * Bypasses the cache in of(), so each call yields a separate instance with its own snapshot
     * state.
     */
    public FluidHandlerStorage(IFluidHandler handler, boolean unused) {
        this(handler);
    }

    /** The stacks every tank returned when the snapshot was taken, alongside copies of their contents,
     *  so both replacement and in-place mutation of a tank's stack can be detected. */
    static final class TanksSnapshot {
        final FluidStack[] originals;
        final FluidStack[] contents;

        TanksSnapshot(FluidStack[] originals, FluidStack[] contents) {
            this.originals = originals;
            this.contents = contents;
        }
    }

    /**
     * Runs through updateSnapshots before the first change in a transaction. It calls copy() on
     * each tank's stack, so getFluidInTank must never return null here.
     */
    @Override
    protected TanksSnapshot createSnapshot() {
        int size = handler.getTanks();
        FluidStack[] originals = new FluidStack[size];
        FluidStack[] contents = new FluidStack[size];
        for (int i = 0; i < size; i++) {
            originals[i] = handler.getFluidInTank(i);
            contents[i] = originals[i].copy();
        }
        return new TanksSnapshot(originals, contents);
    }

    /**
     * Two empty stacks match whatever their fluid or amount, and an empty stack never matches a
     * non-empty one.
     */
    private static boolean sameContents(FluidStack a, FluidStack b) {
        if (a.isEmpty() || b.isEmpty()) {
            return a.isEmpty() && b.isEmpty();
        }
        return a.isFluidEqual(b) && a.getAmount() == b.getAmount();
    }

    private boolean unchanged(TanksSnapshot snapshot, int tank) {
        // A different stack object means the handler swapped the tank's contents outright; the same
        // object with different contents means it mutated in place.
        return handler.getFluidInTank(tank) == snapshot.originals[tank]
                && sameContents(snapshot.originals[tank], snapshot.contents[tank]);
    }

    @Override
    protected void readSnapshot(TanksSnapshot snapshot) {
        // The loop is bounded by both counts so that neither the snapshot arrays nor the handler's
        // tanks are indexed past their end. For example, a 3-tank snapshot checked against a
        // handler that now has 2 tanks looks at tanks 0 and 1 only.
        int tanks = Math.min(snapshot.originals.length, handler.getTanks());
        if (handler instanceof IRestorableFluidHandler restorable) {
            for (int i = 0; i < tanks; i++) {
                if (!unchanged(snapshot, i)) {
                    // A copy is handed over so the handler never holds, or mutates, the stack
                    // stored in the snapshot.
                    restorable.restoreTank(i, snapshot.contents[i].copy());
                }
            }
            return;
        }
        // Without restore capability we can only drain every tank and refill with the snapshot
        // contents; skip the round trip entirely if nothing changed.
        boolean anyChanged = false;
        for (int i = 0; i < tanks; i++) {
            anyChanged |= !unchanged(snapshot, i);
        }
        if (!anyChanged) {
            return;
        }
        // Refilling goes through fill, so the handler chooses the tank for each stack; contents
        // are restored, not necessarily their tank positions.
        // One drain takes one fluid, so drain until nothing more comes out.
        while (!handler.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE).isEmpty()) {
        }
        // Every snapshot entry is refilled, including entries past the handler's current tank
        // count. The amount each fill accepts is not checked.
        for (FluidStack stack : snapshot.contents) {
            if (!stack.isEmpty()) {
                handler.fill(stack.copy(), IFluidHandler.FluidAction.EXECUTE);
            }
        }
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        // If the droplet request converts to no whole millibucket, 0 is returned without touching
        // the handler or joining the transaction.
        int mb = FluidType.dropletsToMb(maxAmount);
        if (mb <= 0) {
            return 0;
        }
        // This simulated fill keeps a handler that would accept nothing from being snapshotted at
        // all.
        if (handler.fill(FluidStack.fromVariant(resource, mb), IFluidHandler.FluidAction.SIMULATE) <= 0) {
            return 0;
        }
        // This must come before the executing fill. On the first call in this transaction it
        // records the state before the change, which an abort restores.
        updateSnapshots(transaction);
        int filled = handler.fill(FluidStack.fromVariant(resource, mb), IFluidHandler.FluidAction.EXECUTE);
        return FluidType.mbToDroplets(filled);
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        int mb = FluidType.dropletsToMb(maxAmount);
        if (mb <= 0) {
            return 0;
        }
        // Draining by FluidStack limits extraction to the requested fluid. The
        // simulate-then-snapshot order is the same as in insert.
        if (handler.drain(FluidStack.fromVariant(resource, mb), IFluidHandler.FluidAction.SIMULATE).isEmpty()) {
            return 0;
        }
        updateSnapshots(transaction);
        FluidStack drained = handler.drain(FluidStack.fromVariant(resource, mb), IFluidHandler.FluidAction.EXECUTE);
        return drained.isEmpty() ? 0 : FluidType.mbToDroplets(drained.getAmount());
    }

    @Override
    public Iterator<StorageView<FluidVariant>> iterator() {
        // Copying into a new list widens the element type, since a List of SingleSlotStorage is
        // not a List of StorageView.
        return new ArrayList<StorageView<FluidVariant>>(tanks).iterator();
    }

    @Override
    public int getSlotCount() {
        return tanks.size();
    }

    @Override
    public SingleSlotStorage<FluidVariant> getSlot(int slot) {
        return tanks.get(slot);
    }

    /**
     * A slot bound to one tank index. It re-queries the handler on every read and caches nothing,
     * but a transfer through slot i may land in, or come from, any tank.
     */
    private class TankView implements SingleSlotStorage<FluidVariant> {
        private final int tank;

        private TankView(int tank) {
            this.tank = tank;
        }

        @Override
        public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            return FluidHandlerStorage.this.insert(resource, maxAmount, transaction);
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            return FluidHandlerStorage.this.extract(resource, maxAmount, transaction);
        }

        @Override
        public boolean isResourceBlank() {
            return handler.getFluidInTank(tank).isEmpty();
        }

        @Override
        public FluidVariant getResource() {
            return handler.getFluidInTank(tank).toVariant();
        }

        @Override
        public long getAmount() {
            return FluidType.mbToDroplets(handler.getFluidInTank(tank).getAmount());
        }

        @Override
        public long getCapacity() {
            return FluidType.mbToDroplets(handler.getTankCapacity(tank));
        }
    }
}

/*
 * Checks the adapters between Forge-style fluid handlers, which count in millibuckets, and Fabric
 * storages, which count in droplets at 81 per millibucket. StorageFluidHandler rounds droplet
 * amounts down to whole millibuckets. FluidHandlerStorage turns a handler into a storage whose
 * aborted transactions return the handler to its starting amounts, through restoreTank when the
 * handler offers it. ItemFluidHandler swaps a container item as it fills or empties. Tiny,
 * Restorable and TwoTanks are small handlers the checks drive directly.
 */
package com.soltevan.theurgy.fabric.fluids;

import com.soltevan.theurgy.fabric.Scene;
import com.soltevan.theurgy.fabric.fluids.capability.*;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

import static com.soltevan.theurgy.fabric.fluids.capability.IFluidHandler.FluidAction.*;
import static org.junit.jupiter.api.Assertions.*;

/** Fluid handlers over Fabric storages, storages over fluid handlers, and item containers. */
class FluidHandlersTest {
    static FluidStack water(int mb) {
        return new FluidStack(Scene.WATER, mb);
    }

    /** One tank of {@code cap} mB; fills replace the held stack. */
    static class Tiny implements IFluidHandler {
        final int cap;
        FluidStack held = FluidStack.EMPTY;

        Tiny(int cap) {
            this.cap = cap;
        }

        public int getTanks() {
            return 1;
        }

        public FluidStack getFluidInTank(int tank) {
            return held;
        }

        public int getTankCapacity(int tank) {
            return cap;
        }

        public boolean isFluidValid(int tank, FluidStack stack) {
            return true;
        }

        public int fill(FluidStack r, FluidAction a) {
            // Accepts the smaller of the request and the free space when the tank is empty or
            // holds the same fluid, and 0 otherwise. For example, an empty tank with cap 300 and a
            // request of 500 takes 300.
            int n = held.isEmpty() || held.isFluidEqual(r) ? Math.min(r.getAmount(), cap - held.getAmount()) : 0;
            if (a.execute() && n > 0)
                held = r.copyWithAmount(held.getAmount() + n);
            return n;
        }

        public FluidStack drain(FluidStack r, FluidAction a) {
            // A drain that names another fluid gets nothing, while a matching one falls through to
            // the drain by amount.
            return held.isFluidEqual(r) ? drain(r.getAmount(), a) : FluidStack.EMPTY;
        }

        public FluidStack drain(int max, FluidAction a) {
            // Takes at most what is held. For example, holding 1000 with max 500 gives 500 and
            // leaves 500.
            FluidStack out = held.copyWithAmount(Math.min(max, held.getAmount()));
            if (a.execute())
                held = held.copyWithAmount(held.getAmount() - out.getAmount());
            return out;
        }
    }

    static class Restorable extends Tiny implements IRestorableFluidHandler {
        int restores;

        Restorable(int cap) {
            super(cap);
        }

        public void restoreTank(int tank, FluidStack stack) {
            // Sets the stack back directly and counts the calls, so a test can see that the
            // restore path was used.
            held = stack;
            restores++;
        }
    }

    @Test
    void storageHandlerMovesWholeMillibuckets() {
        // 200 droplets of room make 2 whole millibuckets (162 droplets), with 38 left over that
        // cannot form a third.
        Scene.Tank<FluidVariant> tank = new Scene.Tank<>(FluidVariant.blank(), 200);
        StorageFluidHandler h = new StorageFluidHandler(tank);
        // A 5 mB fill fits only 2 mB, and SIMULATE leaves the tank at 0.
        assertEquals(2, h.fill(water(5), SIMULATE));
        assertEquals(0, tank.amount);
        assertEquals(2, h.fill(water(5), EXECUTE));
        assertEquals(162, tank.amount);
        assertEquals(2, h.getFluidInTank(0).getAmount());
        // Reset to 200 droplets, the tank reads as 2 mB, so a 5 mB drain takes 162 droplets and
        // leaves 38.
        tank.amount = 200;
        assertEquals(2, h.drain(5, EXECUTE).getAmount());
        assertEquals(38, tank.amount);
        // The 38 droplets left are less than one millibucket, so the handler reports an empty tank
        // and a drain by stack gets 0 without touching them.
        assertTrue(h.getFluidInTank(0).isEmpty());
        assertEquals(0, h.drain(water(5), EXECUTE).getAmount());
        assertEquals(38, tank.amount);
    }

    /** Inserts 100 droplets (1 whole mB) into a handler holding 10 mB, then aborts. */
    static int abortedInsert(Tiny handler) {
        handler.held = water(10);
        try (Transaction tx = Transaction.openOuter()) {
            // 100 droplets hold one whole millibucket, so the storage takes 81 and the handler
            // goes from 10 to 11 inside the transaction. Closing the transaction without a commit
            // aborts it.
            assertEquals(81, FluidHandlerStorage.of(handler).insert(FluidVariant.of(Scene.WATER), 100, tx));
            assertEquals(11, handler.held.getAmount());
        }
        return handler.held.getAmount();
    }

    @Test
    void abortRestoresARestorableHandler() {
        Restorable handler = new Restorable(100);
        assertEquals(10, abortedInsert(handler));
        // Exactly one restore call shows that the restorable path put the stack back.
        assertEquals(1, handler.restores);
    }

    @Test
    void abortDrainsAndRefillsAPlainHandler() {
        Tiny handler = new Tiny(100);
        // The plain handler has no restoreTank, yet it still ends at 10 after the abort.
        assertEquals(10, abortedInsert(handler));
    }

    /** Two plain tanks, filled and drained first to last; one drain takes one fluid. */
    static class TwoTanks implements IFluidHandler {
        final Tiny[] tanks = {new Tiny(1000), new Tiny(1000)};

        public int getTanks() {
            return 2;
        }

        public FluidStack getFluidInTank(int tank) {
            return tanks[tank].held;
        }

        public int getTankCapacity(int tank) {
            return 1000;
        }

        public boolean isFluidValid(int tank, FluidStack stack) {
            return true;
        }

        public int fill(FluidStack r, FluidAction a) {
            // Each fill tries the second tank only if the first took nothing, so a fluid the first
            // tank refuses lands in the second.
            int n = tanks[0].fill(r, a);
            return n > 0 ? n : tanks[1].fill(r, a);
        }

        public FluidStack drain(FluidStack r, FluidAction a) {
            // Drains also go first to last, and one call never takes fluid from both tanks.
            FluidStack out = tanks[0].drain(r, a);
            return out.isEmpty() ? tanks[1].drain(r, a) : out;
        }

        public FluidStack drain(int max, FluidAction a) {
            FluidStack out = tanks[0].drain(max, a);
            return out.isEmpty() ? tanks[1].drain(max, a) : out;
        }
    }

    @Test
    void abortDrainsEveryTankOfAPlainHandler() {
        TwoTanks handler = new TwoTanks();
        handler.tanks[0].held = water(500);
        // Water sits in the first tank and lava in the second, so a drain by amount alone would
        // reach the water first. The checks after the abort require both tanks back at 500 and
        // 300.
        handler.tanks[1].held = new FluidStack(Scene.LAVA, 300);
        try (Transaction tx = Transaction.openOuter()) {
            // The water tank refuses the lava, so it lands in the second tank and raises it from
            // 300 to 600.
            assertEquals(300 * 81, FluidHandlerStorage.of(handler).insert(FluidVariant.of(Scene.LAVA), 300 * 81, tx));
            assertEquals(600, handler.getFluidInTank(1).getAmount());
        }
        assertEquals(500, handler.getFluidInTank(0).getAmount());
        assertEquals(300, handler.getFluidInTank(1).getAmount());
    }

    @Test
    void itemContainerSwapsWhenFilledOrEmptied() {
        class_1799 bucket = new class_1799(Scene.BUCKET);
        ItemFluidHandler h = new ItemFluidHandler(bucket);
        // A simulated whole-bucket fill reports 1000 but leaves the container as it was, with
        // count 1.
        assertEquals(1000, h.fill(water(1000), SIMULATE));
        assertSame(Scene.BUCKET, h.getContainer().method_7909());
        assertEquals(1, bucket.method_7947());
        // A half-bucket fill is refused outright, and only a full 1000 mB fill swaps the
        // container.
        assertEquals(0, h.fill(water(500), EXECUTE));
        assertEquals(1000, h.fill(water(1000), EXECUTE));
        assertSame(Scene.WATER_BUCKET, h.getContainer().method_7909());
        assertEquals(1000, h.getFluidInTank(0).getAmount());
        // In the same way, a 500 mB drain gets nothing, while draining the full 1000 mB swaps the
        // container back.
        assertTrue(h.drain(500, EXECUTE).isEmpty());
        assertEquals(1000, h.drain(water(1000), EXECUTE).getAmount());
        assertSame(Scene.BUCKET, h.getContainer().method_7909());
    }
}

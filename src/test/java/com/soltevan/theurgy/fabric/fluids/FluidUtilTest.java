/*
 * Checks FluidUtil's lookups and transfers: fluid handlers for block positions and class_1799
 * stacks, the contents of a filled container, amount-limited transfers between two handlers, and a
 * player's held container emptying into or filling from a block or a handler. Each test gets a
 * fresh level with one block entity at pos, whose fluid storage is the one-bucket tank. It also
 * gets a position none with no block entity and a player holding a water bucket.
 */
package com.soltevan.theurgy.fabric.fluids;

import com.soltevan.theurgy.fabric.Scene;
import com.soltevan.theurgy.fabric.fluids.FluidHandlersTest.Tiny;
import com.soltevan.theurgy.fabric.fluids.capability.StorageFluidHandler;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

import static com.soltevan.theurgy.fabric.fluids.FluidHandlersTest.water;
import static net.minecraft.class_1268.field_5808;
import static org.junit.jupiter.api.Assertions.*;

/** Fluid utilities between handlers, held items and blocks. */
class FluidUtilTest {
    final class_1937 level = new class_1937(false);
    final class_2338 pos = new class_2338(0, 0, 0), none = new class_2338(1, 0, 0);
    /**
     * Capacity is exactly one bucket in droplets, so one full bucket fills the tank and one empty
     * bucket drains it.
     */
    final Scene.Tank<FluidVariant> tank = new Scene.Tank<>(FluidVariant.blank(), Scene.BUCKET_DROPLETS);
    final class_3222 player = Scene.player();

    FluidUtilTest() {
        class_2591<?> type = new class_2591<>();
        // The lookup returns the same tank for every side and every block entity of this type, so
        // tests read its amount directly.
        FluidStorage.SIDED.registerForBlockEntity((be, side) -> tank, type);
        level.method_8438(new class_2586(type, pos, new class_2680(new class_2248())));
        // Every test starts with a full bucket in the main hand.
        hold(Scene.WATER_BUCKET);
    }

    void hold(class_1792 item) {
        player.method_6122(field_5808, new class_1799(item));
    }

    class_1792 held() {
        return player.method_5998(field_5808).method_7909();
    }

    @Test
    void heldBucketEmptiesIntoAndFillsFromABlock() {
        // No block entity sits at none, so no handler is found and nothing happens.
        assertFalse(FluidUtil.interactWithFluidHandler(player, field_5808, level, none, null));
        // The first use at pos empties the held bucket into the tank. The second use fills the
        // bucket back and leaves the tank at 0.
        assertTrue(FluidUtil.interactWithFluidHandler(player, field_5808, level, pos, null));
        assertEquals(Scene.BUCKET_DROPLETS, tank.amount);
        assertSame(Scene.BUCKET, held());
        assertTrue(FluidUtil.interactWithFluidHandler(player, field_5808, level, pos, null));
        assertEquals(0, tank.amount);
        assertSame(Scene.WATER_BUCKET, held());
    }

    @Test
    void handlersAndContentsOfBlocksAndStacks() {
        // The 1000 mB fill shows up as Scene.BUCKET_DROPLETS in the underlying tank.
        assertEquals(1000, FluidUtil.getFluidHandler(level, pos, null).orElseThrow().fill(water(1000), com.soltevan.theurgy.fabric.fluids.capability.IFluidHandler.FluidAction.EXECUTE));
        assertEquals(Scene.BUCKET_DROPLETS, tank.amount);
        assertTrue(FluidUtil.getFluidHandler(level, none, null).isEmpty());
        // An empty bucket has a handler, while an item with no fluid storage, or
        // class_1799.field_8037, has none.
        assertTrue(FluidUtil.getFluidHandler(new class_1799(Scene.BUCKET)).isPresent());
        assertTrue(FluidUtil.getFluidHandler(new class_1799(new class_1792())).isEmpty());
        assertTrue(FluidUtil.getFluidHandler(class_1799.field_8037).isEmpty());
        class_1799 full = new class_1799(Scene.WATER_BUCKET);
        // Reading the contents reports 1000 mB of water, and the check after it shows the stack's
        // item is unchanged.
        FluidStack contained = FluidUtil.getFluidContained(full).orElseThrow();
        assertSame(Scene.WATER, contained.getFluid());
        assertEquals(1000, contained.getAmount());
        assertSame(Scene.WATER_BUCKET, full.method_7909());
        assertTrue(FluidUtil.getFluidContained(new class_1799(Scene.BUCKET)).isEmpty());
    }

    @Test
    void transferMovesTheSmallerOfGivenAndTaken() {
        Tiny source = new Tiny(1000), destination = new Tiny(300);
        source.held = water(1000);
        // The destination's room caps the transfer: of 500 asked, 300 fit. The false flag only
        // simulates, so both handlers stay as they were.
        assertEquals(300, FluidUtil.tryFluidTransfer(destination, source, 500, false).getAmount());
        assertTrue(destination.held.isEmpty());
        assertEquals(300, FluidUtil.tryFluidTransfer(destination, source, 500, true).getAmount());
        assertEquals(700, source.held.getAmount());
        assertEquals(300, destination.held.getAmount());
        // Here the limit of 200 is the cap, so the source drops from 700 to 500.
        assertEquals(200, FluidUtil.tryFluidTransfer(new Tiny(1000), source, 200, true).getAmount());
        assertEquals(500, source.held.getAmount());
        // An empty source yields an empty result.
        assertTrue(FluidUtil.tryFluidTransfer(source, new Tiny(9), 100, true).isEmpty());
    }

    @Test
    void heldBucketEmptiesIntoAndFillsFromAHandler() {
        Tiny small = new Tiny(500), handler = new Tiny(1000);
        // The 500 mB tank cannot take a whole bucket, so the interaction fails and the tank stays
        // empty.
        assertFalse(FluidUtil.interactWithFluidHandler(player, field_5808, small));
        assertTrue(small.held.isEmpty());
        assertTrue(FluidUtil.interactWithFluidHandler(player, field_5808, handler));
        assertEquals(1000, handler.held.getAmount());
        assertSame(Scene.BUCKET, held());
        // The second use refills the now-empty bucket from the handler.
        assertTrue(FluidUtil.interactWithFluidHandler(player, field_5808, handler));
        assertTrue(handler.held.isEmpty());
        // This handler wraps the block's tank, so emptying the refilled bucket puts one bucket of
        // droplets into it.
        assertTrue(FluidUtil.interactWithFluidHandler(player, field_5808, new StorageFluidHandler(tank)));
        assertEquals(Scene.BUCKET_DROPLETS, tank.amount);
    }
}

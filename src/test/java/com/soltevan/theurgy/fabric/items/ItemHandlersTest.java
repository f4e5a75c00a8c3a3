/*
 * Checks the item handler wrappers: InvWrapper over a plain inventory, PlayerInvWrapper and
 * RecipeWrapper over a player's inventory, and StorageItemHandler over a Fabric storage. Inserts
 * return what did not fit, and extracts return what was taken. Both follow per-item and
 * per-inventory stack limits, slot validity and the simulate flag. Storage changes made inside an
 * open Fabric transaction are undone when that transaction aborts.
 */
package com.soltevan.theurgy.fabric.items;

import com.soltevan.theurgy.fabric.Scene;
import com.soltevan.theurgy.fabric.capabilities.StorageItemHandler;
import com.soltevan.theurgy.fabric.items.wrapper.InvWrapper;
import com.soltevan.theurgy.fabric.items.wrapper.PlayerInvWrapper;
import com.soltevan.theurgy.fabric.items.wrapper.RecipeWrapper;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Item handler wrappers over inventories and Fabric storages. */
class ItemHandlersTest {
    /**
     * ITEM is built with 16, and the checks below cap it at 16 per slot. OTHER has no such
     * argument and is capped by the inventory's limit instead.
     */
    static final class_1792 ITEM = new class_1792(16), OTHER = new class_1792();

    static class_1799 stack(class_1792 item, int n) {
        return new class_1799(item, n);
    }

    @Test
    void playerInventoryTakesItemsThroughTheWrapper() {
        class_3222 player = Scene.player();
        PlayerInvWrapper h = PlayerInvWrapper.shared(player.method_31548());
        // Slot 0 of the wrapper shows up as the player's main-hand class_1799, with count 10.
        assertTrue(h.insertItem(0, stack(ITEM, 10), false).method_7960());
        assertEquals(10, player.method_5998(class_1268.field_5808).method_7947());
        RecipeWrapper recipe = new RecipeWrapper(h);
        // The recipe view reports 41 slots over the same inventory and reads the inserted item at
        // index 0.
        assertEquals(41, recipe.method_59983());
        assertSame(ITEM, recipe.method_59984(0).method_7909());
    }

    @Test
    void invWrapperObeysLimitsStackingAndSimulate() {
        // The overrides set a per-slot limit of 20 and make slot 1 refuse every class_1799.
        InvWrapper h = new InvWrapper(new class_1661(null) {
            public int method_5444() {
                return 20;
            }

            public boolean method_5437(int slot, class_1799 stack) {
                return slot != 1;
            }
        });
        h.insertItem(0, stack(ITEM, 10), false);
        // ITEM caps at 16, so with 10 already in slot 0 only 6 more fit and 4 come back.
        assertEquals(4, h.insertItem(0, stack(ITEM, 10), false).method_7947());
        assertEquals(16, h.getStackInSlot(0).method_7947());
        class_1799 other = stack(OTHER, 30);
        // Slot 0 holds ITEM and slot 1 refuses all input, so both calls return the very same
        // class_1799 untouched.
        assertSame(other, h.insertItem(0, other, false));
        assertSame(other, h.insertItem(1, other, false));
        // OTHER is limited by the inventory's 20, so 10 of the 30 come back. Simulate leaves the
        // slot empty.
        assertEquals(10, h.insertItem(2, other, true).method_7947());
        assertTrue(h.getStackInSlot(2).method_7960());
        assertEquals(10, h.insertItem(2, other, false).method_7947());
        assertEquals(20, h.getStackInSlot(2).method_7947());
        assertEquals(5, h.extractItem(0, 5, true).method_7947());
        assertEquals(16, h.getStackInSlot(0).method_7947());
        // Asking for 99 gives only the 16 held. The simulated 5 before it left the slot untouched.
        assertEquals(16, h.extractItem(0, 99, false).method_7947());
        assertTrue(h.getStackInSlot(0).method_7960());
    }

    @Test
    void armorGoesOnlyIntoItsOwnSlot() {
        PlayerInvWrapper h = new PlayerInvWrapper(Scene.player().method_31548());
        class_1799 helmet = new class_1799(new class_1738(class_1304.field_6169));
        // Slot 36 refuses the helmet and slot 39 refuses a plain item, while slot 39 takes the
        // helmet and slot 40 takes a plain item.
        assertSame(helmet, h.insertItem(36, helmet, false));
        assertEquals(1, h.insertItem(39, stack(ITEM, 1), false).method_7947());
        // Simulating the helmet into slot 39 reports a full fit but leaves the slot empty.
        assertTrue(h.insertItem(39, helmet, true).method_7960());
        assertTrue(h.getStackInSlot(39).method_7960());
        assertTrue(h.insertItem(39, helmet, false).method_7960());
        assertSame(helmet.method_7909(), h.getStackInSlot(39).method_7909());
        assertTrue(h.getStackInSlot(36).method_7960());
        assertTrue(h.insertItem(40, stack(ITEM, 1), false).method_7960());
    }

    @Test
    void storageHandlerObeysCapacityAndStackSize() {
        // There is one slot with a total capacity of 20, and ITEM also caps at 16 per extraction.
        Scene.Tank<ItemVariant> tank = new Scene.Tank<>(ItemVariant.blank(), 20);
        StorageItemHandler h = new StorageItemHandler(tank);
        // Putting 32 into a capacity of 20 leaves 12, and the simulated call leaves the tank at 0.
        assertEquals(12, h.insertItem(0, stack(ITEM, 32), true).method_7947());
        assertEquals(0, tank.amount);
        assertEquals(12, h.insertItem(0, stack(ITEM, 32), false).method_7947());
        // A different item is refused while the tank holds ITEM, and slot 1 takes nothing, so both
        // calls return all 3.
        assertEquals(3, h.insertItem(0, stack(OTHER, 3), false).method_7947());
        assertEquals(3, h.insertItem(1, stack(ITEM, 3), false).method_7947());
        // Extraction stops at ITEM's limit of 16 even though 20 are stored, so the real call
        // leaves 4.
        assertEquals(16, h.extractItem(0, 99, true).method_7947());
        assertEquals(20, tank.amount);
        assertEquals(16, h.extractItem(0, 99, false).method_7947());
        assertEquals(4, tank.amount);
    }

    @Test
    void storageHandlerNestsInAnOpenTransaction() {
        Scene.Tank<ItemVariant> tank = new Scene.Tank<>(ItemVariant.blank(), 20);
        StorageItemHandler h = new StorageItemHandler(tank);
        try (Transaction outer = Transaction.openOuter()) {
            // Inside the caller's outer transaction the insert shows at once. Closing outer
            // without a commit rolls the tank back to 0 and a blank resource.
            assertTrue(h.insertItem(0, stack(ITEM, 5), false).method_7960());
            assertEquals(5, tank.amount);
        }
        assertEquals(0, tank.amount);
        assertTrue(tank.isResourceBlank());
    }
}

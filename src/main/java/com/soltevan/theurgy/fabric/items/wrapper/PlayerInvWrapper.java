/*
 * Presents a player inventory (class_1661) as one item handler whose slots run main list, then
 * armor list, then field_7544. Every read, write and extract is passed to an InvWrapper over the
 * same inventory. Inserts into main slots that accept items also act on the player: on the client
 * they call method_7912 on the slot stack, and for a server player they call method_7623 on the
 * player's field_7512. Inserts into armor slots are filtered by equipment slot. shared() hands out
 * one cached wrapper per inventory.
 */
package com.soltevan.theurgy.fabric.items.wrapper;

import com.soltevan.theurgy.fabric.items.IItemHandlerModifiable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class PlayerInvWrapper implements IItemHandlerModifiable {
    /**
     * The player inventory which this wrapper belongs to.
     */
    private final class_1661 inventory;

    private final InvWrapper all;

    private final int mainSize;
    private final int armorSize;

    /**
     * Both the keys and the values are weak, so the cache keeps neither the inventory nor the
     * wrapper alive. Every access is synchronized on the map.
     */
    private static final Map<class_1661, WeakReference<PlayerInvWrapper>> SHARED = new WeakHashMap<>();

    public static PlayerInvWrapper shared(class_1661 inventory) {
        synchronized (SHARED) {
            WeakReference<PlayerInvWrapper> ref = SHARED.get(inventory);
            // A reference that has been cleared counts as a miss, and a new wrapper replaces it.
            PlayerInvWrapper result = ref == null ? null : ref.get();
            if (result == null) {
                result = new PlayerInvWrapper(inventory);
                SHARED.put(inventory, new WeakReference<>(result));
            }
            return result;
        }
    }

    public PlayerInvWrapper(class_1661 inventory) {
        this.inventory = inventory;
        this.all = new InvWrapper(inventory);
        // The main and armor sizes are fixed at construction, while getSlots reads the size of
        // field_7544 on every call.
        this.mainSize = inventory.field_7547.size();
        this.armorSize = inventory.field_7548.size();
    }

    @Override
    public int getSlots() {
        return this.mainSize + this.armorSize + this.inventory.field_7544.size();
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        return this.all.getStackInSlot(slot);
    }

    @Override
    public class_1799 insertItem(int slot, class_1799 stack, boolean simulate) {
        if (slot < this.mainSize) {
            class_1799 rest = this.all.insertItem(slot, stack, simulate);
            // The follow-up runs only when the returned count differs from the input, meaning at
            // least part of the stack was accepted.
            if (rest.method_7947() != stack.method_7947()) {
                class_1799 inSlot = this.getStackInSlot(slot);
                if (!inSlot.method_7960()) {
                    if (this.inventory.field_7546.method_37908().field_9236)
                        inSlot.method_7912(5);
                    else if (this.inventory.field_7546 instanceof class_3222)
                        this.inventory.field_7546.field_7512.method_7623();
                }
            }
            return rest;
        }

        if (slot < this.mainSize + this.armorSize) {
            // The slot is turned into an index within the armor list, e.g. with 36 main slots,
            // slot 38 becomes 2.
            int local = slot - this.mainSize;
            class_1304 equ = null;
            for (class_1304 equipmentSlot : class_1304.values()) {
                // This finds the equipment slot whose method_5925 type is field_6178 and whose
                // method_5927 index equals the local one.
                if (equipmentSlot.method_5925() == class_1304.class_1305.field_6178 && equipmentSlot.method_5927() == local) {
                    equ = equipmentSlot;
                    break;
                }
            }
            // The stack comes back unchanged when no equipment slot matches, the index is 4 or
            // more, or the stack is empty.
            if (equ == null || local >= 4 || stack.method_7960()) return stack;
            // An item is accepted only when the player's method_32326 reports exactly this
            // equipment slot for it.
            if (this.inventory.field_7546.method_32326(stack) != equ) {
                return stack;
            }
            return this.all.insertItem(slot, stack, simulate);
        }

        // Any slot after the armor list is inserted into with no extra checks.
        return this.all.insertItem(slot, stack, simulate);
    }

    @Override
    public class_1799 extractItem(int slot, int amount, boolean simulate) {
        return this.all.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return this.all.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, class_1799 stack) {
        return this.all.isItemValid(slot, stack);
    }

    @Override
    public void setStackInSlot(int slot, class_1799 stack) {
        this.all.setStackInSlot(slot, stack);
    }

}

/*
 * Adapts a Fabric Transfer API item Storage to the slot-indexed IItemHandler interface. Every slot
 * method resolves its index through view(), which uses a direct lookup when the storage is slotted
 * and otherwise walks the storage's iteration order, so getSlots and view number slots the same
 * way. Insert and extract run inside a transaction that is committed only when simulate is false;
 * leaving it uncommitted rolls the change back when try-with-resources closes it. isItemValid has
 * no rules of its own and relies on a simulated insert.
 */
package com.soltevan.theurgy.fabric.capabilities;

import com.soltevan.theurgy.fabric.items.IItemHandler;

import javax.annotation.Nonnull;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;

/**
 * A wrapper around a Fabric Transfer API {@link Storage Storage&lt;ItemVariant&gt;}.
 * <p>
 * Every operation is implemented by opening a fresh {@link net.fabricmc.fabric.api.transfer.v1.transaction.Transaction Transaction},
 * which is committed only when the caller wants to actually apply the change.
 * <p>
 * {@code simulate=true} opens a transaction and aborts it, matching the NeoForge
 * {@code IItemHandler#insertItem(...,simulate=true)} semantics.
 */
public class StorageItemHandler implements IItemHandler {
    /**
     * The wrapped storage; every slot index in this class is a position within it.
     */
    private final Storage<ItemVariant> storage;

    public StorageItemHandler(Storage<ItemVariant> storage) {
        this.storage = storage;
    }

    public Storage<ItemVariant> storage() {
        return storage;
    }

    /**
     * Returns the {@link StorageView StorageView&lt;ItemVariant&gt;} for the given slot, or null if none.
     * Uses {@link SlottedStorage#getSlot(int)} when available; otherwise iterates.
     */
    private StorageView<ItemVariant> view(int slot) {
        // Negative indices never match a slot, so they are rejected before either lookup path.
        if (slot < 0) {
            return null;
        }
        if (storage instanceof SlottedStorage<ItemVariant> slotted) {
            // Indices at or past getSlotCount() yield null instead of reaching getSlot.
            return slot < slotted.getSlotCount() ? slotted.getSlot(slot) : null;
        }
        // Non-slotted storages are walked from the start on each call, so a lookup costs time in
        // proportion to the slot index.
        int i = 0;
        for (StorageView<ItemVariant> v : storage) {
            if (i++ == slot) {
                return v;
            }
        }
        return null;
    }

    @Override
    public int getSlots() {
        if (storage instanceof SlottedStorage<ItemVariant> slotted) {
            return slotted.getSlotCount();
        }
        int n = 0;
        for (StorageView<ItemVariant> ignored : storage) {
            n++;
        }
        return n;
    }

    @Override
    @Nonnull
    public class_1799 getStackInSlot(int slot) {
        StorageView<ItemVariant> view = this.view(slot);
        // A missing slot, a blank resource and a non-positive amount all report field_8037.
        if (view == null || view.isResourceBlank() || view.getAmount() <= 0) {
            return class_1799.field_8037;
        }
        // Amounts above int range are clamped; for example, 3,000,000,000 becomes 2,147,483,647.
        return view.getResource().toStack((int) Math.min(view.getAmount(), Integer.MAX_VALUE));
    }

    @Override
    @Nonnull
    public class_1799 insertItem(int slot, @Nonnull class_1799 stack, boolean simulate) {
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        StorageView<ItemVariant> view = this.view(slot);
        // Only views that are SingleSlotStorage can accept an insert; anything else returns the
        // whole stack, meaning nothing was inserted.
        if (!(view instanceof SingleSlotStorage<ItemVariant> single)) {
            return stack;
        }
        ItemVariant variant = ItemVariant.of(stack);
        try (Transaction tx = TransactionScope.open()) {
            long inserted = single.insert(variant, stack.method_7947(), tx);
            if (!simulate) {
                tx.commit();
            }
            // The remainder is the requested count minus what went in; for example, 10 offered and
            // 4 inserted gives method_46651(6), and 10 inserted gives field_8037.
            return inserted >= stack.method_7947()
                    ? class_1799.field_8037
                    : stack.method_46651(stack.method_7947() - (int) inserted);
        }
    }

    @Override
    @Nonnull
    public class_1799 extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) {
            return class_1799.field_8037;
        }
        StorageView<ItemVariant> view = this.view(slot);
        if (view == null || view.isResourceBlank()) {
            return class_1799.field_8037;
        }
        ItemVariant variant = view.getResource();
        // The request is capped by method_7914() of a stack of the slot's variant; for example,
        // asking 100 against a cap of 64 requests 64.
        int want = Math.min(amount, variant.toStack().method_7914());
        try (Transaction tx = TransactionScope.open()) {
            long extracted = view.extract(variant, want, tx);
            if (!simulate) {
                tx.commit();
            }
            if (extracted <= 0) {
                return class_1799.field_8037;
            }
            // In simulate mode this still returns what would have been extracted, even though the
            // transaction is not committed.
            return variant.toStack((int) extracted);
        }
    }

    @Override
    public int getSlotLimit(int slot) {
        StorageView<ItemVariant> view = this.view(slot);
        // A missing slot reports 0, and capacities above int range are clamped.
        return view == null ? 0 : (int) Math.min(view.getCapacity(), Integer.MAX_VALUE);
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        class_1799 remainder = this.insertItem(slot, stack, true);
        // The stack is valid when the simulated insert took at least one item; for example,
        // offering 10 and getting 9 back gives true, and getting 10 back gives false.
        return remainder.method_7947() < stack.method_7947();
    }
}

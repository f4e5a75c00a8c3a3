// Stand-in for the host (Fabric API transfer): where an item stack lives, so item APIs can swap it.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/** The slot an item sits in, so item-provided storages can replace the item. */
public interface ContainerItemContext {
    /** A context over a copy of {@code stack}: changes apply to the copy only. */
    static ContainerItemContext withConstant(class_1799 stack) {
        class_1799[] holder = {stack.method_7972()};
        return ofSingleSlot(new StackSlot(() -> holder[0], s -> holder[0] = s));
    }

    /** A context whose main slot is {@code slot}. */
    static ContainerItemContext ofSingleSlot(SingleSlotStorage<ItemVariant> slot) {
        return () -> slot;
    }

    /** A context over the stack in the player's {@code hand}, rolled back with aborted transactions. */
    static ContainerItemContext ofPlayerHand(class_1657 player, class_1268 hand) {
        return ofSingleSlot(new StackSlot(() -> player.method_5998(hand), s -> player.method_6122(hand, s)));
    }

    /** The slot holding the item. */
    SingleSlotStorage<ItemVariant> getMainSlot();

    /** The item in the main slot. */
    default ItemVariant getItemVariant() {
        return getMainSlot().getResource();
    }

    /** The item count in the main slot. */
    default long getAmount() {
        return getMainSlot().getAmount();
    }

    /** Replaces up to {@code maxAmount} of the current item by {@code newVariant}; returns how many (0 unless all fit). */
    default long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(newVariant, maxAmount);
        ItemVariant current = getItemVariant();
        if (current.isBlank()) return 0;
        try (Transaction nested = transaction.openNested()) {
            long extracted = getMainSlot().extract(current, maxAmount, nested);
            if (extracted > 0 && getMainSlot().insert(newVariant, extracted, nested) == extracted) {
                nested.commit();
                return extracted;
            }
            return 0;
        }
    }

    /** Queries {@code lookup} with the main slot's stack and this context; null when the slot is blank. */
    default <A> A find(ItemApiLookup<A, ContainerItemContext> lookup) {
        ItemVariant variant = getItemVariant();
        return variant.isBlank() ? null : lookup.find(variant.toStack((int) Math.min(getAmount(), Integer.MAX_VALUE)), this);
    }
}

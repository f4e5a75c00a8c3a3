// Stand-in for the host (Fabric API transfer): a transactional item slot over a stack getter and setter.
package net.fabricmc.fabric.api.transfer.v1.context;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;

/**
 * Exposes one item stack, read through the getter and written through the setter, as a
 * transactional single slot. Insert and extract snapshot a copy of the stack first, then set a new
 * stack with the new count, so an aborted transaction restores the copy.
 */
final class StackSlot extends SnapshotParticipant<class_1799> implements SingleSlotStorage<ItemVariant> {
    private final Supplier<class_1799> getter;
    private final Consumer<class_1799> setter;

    StackSlot(Supplier<class_1799> getter, Consumer<class_1799> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        class_1799 stack = getter.get();
        boolean empty = stack.method_7960();
        if (!empty && !resource.matches(stack)) return 0;
        int count = empty ? 0 : stack.method_7947();
        long inserted = Math.min(maxAmount, (empty ? resource.getItem().method_7882() : stack.method_7914()) - count);
        if (inserted <= 0) return 0;
        updateSnapshots(transaction);
        setter.accept(resource.toStack(count + (int) inserted));
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        class_1799 stack = getter.get();
        long extracted = resource.matches(stack) ? Math.min(maxAmount, stack.method_7947()) : 0;
        if (extracted <= 0) return 0;
        updateSnapshots(transaction);
        setter.accept(extracted == stack.method_7947() ? class_1799.field_8037 : resource.toStack(stack.method_7947() - (int) extracted));
        return extracted;
    }

    @Override
    public boolean isResourceBlank() {
        return getter.get().method_7960();
    }

    @Override
    public ItemVariant getResource() {
        return ItemVariant.of(getter.get());
    }

    @Override
    public long getAmount() {
        return getter.get().method_7947();
    }

    @Override
    public long getCapacity() {
        return getter.get().method_7914();
    }

    @Override
    protected class_1799 createSnapshot() {
        return getter.get().method_7972();
    }

    @Override
    protected void readSnapshot(class_1799 snapshot) {
        setter.accept(snapshot);
    }
}

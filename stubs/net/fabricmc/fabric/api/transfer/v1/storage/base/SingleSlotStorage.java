// Stand-in for the host (Fabric API transfer): a storage that is its own single view.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import java.util.Collections;
import java.util.Iterator;

import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;

/** A storage with exactly one slot: itself. */
public interface SingleSlotStorage<T> extends SlottedStorage<T>, StorageView<T> {
    /** Iterates over this only view. */
    @Override
    default Iterator<StorageView<T>> iterator() {
        return Collections.<StorageView<T>>singletonList(this).iterator();
    }

    /** Always 1. */
    @Override
    default int getSlotCount() {
        return 1;
    }

    /** This storage for slot 0; IndexOutOfBoundsException otherwise. */
    @Override
    default SingleSlotStorage<T> getSlot(int slot) {
        if (slot != 0) throw new IndexOutOfBoundsException(slot);
        return this;
    }
}

// Stand-in for the host (Fabric API transfer): a storage made of indexed slots.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;

/** A storage with a fixed number of slots addressable by index. */
public interface SlottedStorage<T> extends Storage<T> {
    /** Number of slots. */
    int getSlotCount();

    /** The slot at index {@code slot}. */
    SingleSlotStorage<T> getSlot(int slot);
}

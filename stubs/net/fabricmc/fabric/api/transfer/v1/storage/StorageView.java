// Stand-in for the host (Fabric API transfer): one resource and amount held by a storage.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/** One resource/amount pair held by a storage. */
public interface StorageView<T> {
    /** Extracts up to {@code maxAmount} of {@code resource}; returns the amount extracted. */
    long extract(T resource, long maxAmount, TransactionContext transaction);

    /** True when no resource is held. */
    boolean isResourceBlank();

    /** The resource held. */
    T getResource();

    /** The amount held. */
    long getAmount();

    /** The most this view could hold. */
    long getCapacity();
}

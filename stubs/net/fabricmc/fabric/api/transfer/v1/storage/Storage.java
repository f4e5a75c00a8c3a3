// Stand-in for the host (Fabric API transfer): a transactional container of resources.
package net.fabricmc.fabric.api.transfer.v1.storage;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/** A transactional container of resources, iterable over its views. */
public interface Storage<T> extends Iterable<StorageView<T>> {
    /** Inserts up to {@code maxAmount} of {@code resource}; returns the amount inserted. */
    long insert(T resource, long maxAmount, TransactionContext transaction);

    /** Extracts up to {@code maxAmount} of {@code resource}; returns the amount extracted. */
    long extract(T resource, long maxAmount, TransactionContext transaction);

    /** The views holding a non-blank resource with an amount above 0, collected when called. */
    default Iterable<StorageView<T>> nonEmptyViews() {
        List<StorageView<T>> views = new ArrayList<>();
        for (StorageView<T> view : this) {
            if (!view.isResourceBlank() && view.getAmount() > 0) views.add(view);
        }
        return views;
    }
}

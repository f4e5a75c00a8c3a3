// Stand-in for the host (Fabric API transfer): rolls state back with aborted transactions via snapshots.
package net.fabricmc.fabric.api.transfer.v1.transaction.base;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/** Keeps one snapshot per transaction level, restoring it when that level aborts. */
public abstract class SnapshotParticipant<T> implements TransactionContext.CloseCallback, TransactionContext.OuterCloseCallback {
    private static final Object NONE = new Object();
    private final List<Object> snapshots = new ArrayList<>();

    /** Captures the current state. */
    protected abstract T createSnapshot();

    /** Restores a state made by {@link #createSnapshot()}. */
    protected abstract void readSnapshot(T snapshot);

    /** Called after the outermost transaction that changed this participant has committed. */
    protected void onFinalCommit() {
    }

    /** Call before changing state in {@code transaction}: snapshots once per transaction level. */
    public void updateSnapshots(TransactionContext transaction) {
        int depth = transaction.nestingDepth();
        while (snapshots.size() <= depth) snapshots.add(NONE);
        if (snapshots.get(depth) == NONE) {
            snapshots.set(depth, createSnapshot());
            transaction.addCloseCallback(this);
        }
    }

    /** Restores on abort; on a nested commit hands the snapshot to the parent unless it has one. */
    @Override
    @SuppressWarnings("unchecked")
    public void onClose(TransactionContext transaction, TransactionContext.Result result) {
        int depth = transaction.nestingDepth();
        Object snapshot = snapshots.set(depth, NONE);
        if (result.wasAborted()) {
            readSnapshot((T) snapshot);
        } else if (depth == 0) {
            transaction.addOuterCloseCallback(this);
        } else if (snapshots.get(depth - 1) == NONE) {
            snapshots.set(depth - 1, snapshot);
            transaction.getOpenTransaction(depth - 1).addCloseCallback(this);
        }
    }

    /** Runs {@link #onFinalCommit()} (only registered when the outermost level commits). */
    @Override
    public void afterOuterClose(TransactionContext.Result result) {
        onFinalCommit();
    }
}

// Stand-in for the host (Fabric API transfer): a handle on an open transaction, used to join it.
package net.fabricmc.fabric.api.transfer.v1.transaction;

/** An open transaction that participants may nest in or register close callbacks on. */
public interface TransactionContext {
    /** Depth of this transaction: 0 for the outermost one. */
    int nestingDepth();

    /** The open transaction at {@code nestingDepth} (0 to this one's depth). */
    Transaction getOpenTransaction(int nestingDepth);

    /** Opens a transaction nested in this one, which must be the innermost open one. */
    Transaction openNested();

    /** Runs {@code callback} when this transaction closes (callbacks run in reverse registration order). */
    void addCloseCallback(CloseCallback callback);

    /** Runs {@code callback} after the outermost transaction has closed (in registration order). */
    void addOuterCloseCallback(OuterCloseCallback callback);

    /** How a transaction ended. */
    enum Result {
        ABORTED, COMMITTED;

        /** True for ABORTED. */
        public boolean wasAborted() {
            return this == ABORTED;
        }

        /** True for COMMITTED. */
        public boolean wasCommitted() {
            return this == COMMITTED;
        }
    }

    /** Called while a transaction closes. */
    interface CloseCallback {
        /** {@code transaction} is closing with {@code result}. */
        void onClose(TransactionContext transaction, Result result);
    }

    /** Called after the outermost transaction has closed. */
    interface OuterCloseCallback {
        /** The outermost transaction closed with {@code result}. */
        void afterOuterClose(Result result);
    }
}

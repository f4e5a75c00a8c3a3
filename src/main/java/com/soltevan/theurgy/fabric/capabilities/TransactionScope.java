package com.soltevan.theurgy.fabric.capabilities;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * Opens transactions that join whatever transaction is already open on the thread.
 */
final class TransactionScope {

    private TransactionScope() {
    }

    /**
     * A transaction nested in the one open on this thread, or an outer one when none is.
     */
    static Transaction open() {
        TransactionContext current = Transaction.getCurrentUnsafe();
        return current == null ? Transaction.openOuter() : current.openNested();
    }
}

package com.soltevan.theurgy.fabric.transfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * Defers notifications until the outermost enclosing {@link Transaction} closes:
 * <ul>
 *     <li>if the outermost transaction commits, every queued notification runs, in the order it was requested</li>
 *     <li>if any enclosing transaction aborts, the notifications scheduled at that level or deeper never run</li>
 * </ul>
 * Tracks the nesting depth of queued notifications, so aborting a nested level prunes only the notifications of that
 * level and deeper, while committing a nested level moves its notifications to the enclosing level.
 */
public final class TransactionDeferredNotifications {
    private static final class Entry {
        /**
         * Nesting depth of the transaction this notification currently belongs to. Lowered to the enclosing level
         * whenever a nested transaction holding it commits.
         */
        int depth;
        final Runnable notification;

        Entry(int depth, Runnable notification) {
            this.depth = depth;
            this.notification = notification;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    /**
     * Contexts that already have a close callback registered, so each context gets only one.
     */
    private final Set<TransactionContext> watched = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Guards against registering more than one outer close callback per outermost transaction.
     */
    private boolean outerCallbackRegistered = false;

    /**
     * Schedules {@code notification} to run once the outermost transaction commits. Runs it immediately if there
     * is no open transaction or the transaction is neither open nor closing; drops it if requested while a transaction
     * is closing.
     */
    public void notify(Runnable notification) {
        if (!Transaction.isOpen()) {
            notification.run();
            return;
        }

        Transaction.Lifecycle lifecycle = Transaction.getLifecycle();
        if (lifecycle == Transaction.Lifecycle.CLOSING) {
            return; // notifications requested while close callbacks are running are dropped.
        }
        // Any other non-open lifecycle means outer close callbacks are running, so there is
        // nothing left to defer to.
        if (lifecycle != Transaction.Lifecycle.OPEN) {
            notification.run();
            return;
        }

        TransactionContext transaction = Transaction.getCurrentUnsafe();
        // The outermost transaction has depth 0.
        this.entries.add(new Entry(transaction.nestingDepth(), notification));

        this.watch(transaction);

        if (!this.outerCallbackRegistered) {
            this.outerCallbackRegistered = true;
            transaction.addOuterCloseCallback(result -> {
                // Reset so the next outermost transaction registers a fresh callback.
                this.outerCallbackRegistered = false;
                // Copy and clear before running, so the state is already reset for the next
                // transaction and a notification that schedules more work cannot change the list
                // being iterated.
                List<Entry> toRun = new ArrayList<>(this.entries);
                this.entries.clear();
                this.watched.clear();
                if (result.wasCommitted()) {
                    for (Entry entry : toRun) {
                        entry.notification.run();
                    }
                }
            });
        }
    }

    /**
     * Registers the close callback on {@code transaction}, once per context.
     */
    private void watch(TransactionContext transaction) {
        if (this.watched.add(transaction)) {
            transaction.addCloseCallback((closing, result) -> {
                // Removed so that a later transaction, even if it is the same context object,
                // registers its own close callback again.
                this.watched.remove(closing);
                int depth = closing.nestingDepth();
                if (result.wasAborted()) {
                    // this level is rolled back: neither the notifications scheduled for it nor for anything deeper ever run.
                    this.entries.removeIf(entry -> entry.depth >= depth);
                } else if (depth > 0) {
                    // a nested level got committed into its enclosing transaction: its notifications now belong to the enclosing level.
                    for (Entry entry : this.entries) {
                        // Committing depth 2 moves its entries to depth 1. Deeper entries were
                        // already lowered to 2 when their own level committed, so >= catches them
                        // too.
                        if (entry.depth >= depth) entry.depth = depth - 1;
                    }
                    // the enclosing level now holds them, so its close must be watched as well.
                    this.watch(closing.getOpenTransaction(depth - 1));
                }
            });
        }
    }
}

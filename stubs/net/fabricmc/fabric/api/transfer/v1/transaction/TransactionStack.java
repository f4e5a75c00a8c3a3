// Stand-in for the host (Fabric API transfer): the per-thread stack of open transactions behind Transaction.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

final class TransactionStack {
    private static final ThreadLocal<TransactionStack> STACKS = ThreadLocal.withInitial(TransactionStack::new);
    private final List<Tx> open = new ArrayList<>();
    private boolean closing;
    private int outerClosing;

    static TransactionStack get() {
        return STACKS.get();
    }

    Transaction.Lifecycle lifecycle() {
        if (closing) return Transaction.Lifecycle.CLOSING;
        if (!open.isEmpty()) return Transaction.Lifecycle.OPEN;
        return outerClosing > 0 ? Transaction.Lifecycle.OUTER_CLOSING : Transaction.Lifecycle.NONE;
    }

    TransactionContext current() {
        if (closing || open.isEmpty() && outerClosing > 0) throw new IllegalStateException("A transaction is closing");
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    Transaction openOuter() {
        if (!open.isEmpty()) throw new IllegalStateException("A transaction is already open on this thread");
        return push();
    }

    private Tx push() {
        Tx tx = new Tx(open.size());
        open.add(tx);
        return tx;
    }

    private static RuntimeException keep(RuntimeException first, RuntimeException next) {
        if (first == null) return next;
        first.addSuppressed(next);
        return first;
    }

    private final class Tx implements Transaction {
        private final int depth;
        private final List<CloseCallback> closeCallbacks = new ArrayList<>();
        private final List<OuterCloseCallback> outerCallbacks = new ArrayList<>();
        private boolean isOpen = true;

        Tx(int depth) {
            this.depth = depth;
        }

        private boolean closingSelf() {
            return closing && open.get(open.size() - 1) == this;
        }

        private void checkOpen(boolean innermost) {
            if (!isOpen || get() != TransactionStack.this) throw new IllegalStateException("Transaction is closed or on another thread");
            if (innermost && (open.get(open.size() - 1) != this || closing)) {
                throw new IllegalStateException("Transaction is not the innermost open one, or is closing");
            }
        }

        @Override
        public int nestingDepth() {
            return depth;
        }

        @Override
        public Transaction getOpenTransaction(int nestingDepth) {
            checkOpen(false);
            if (nestingDepth < 0 || nestingDepth > depth) throw new IndexOutOfBoundsException(nestingDepth);
            return open.get(nestingDepth);
        }

        @Override
        public Transaction openNested() {
            checkOpen(true);
            return push();
        }

        @Override
        public void addCloseCallback(CloseCallback callback) {
            checkOpen(false);
            if (closingSelf()) throw new IllegalStateException("Transaction is closing");
            closeCallbacks.add(callback);
        }

        @Override
        public void addOuterCloseCallback(OuterCloseCallback callback) {
            checkOpen(false);
            open.get(0).outerCallbacks.add(callback);
        }

        @Override
        public void abort() {
            close(Result.ABORTED);
        }

        @Override
        public void commit() {
            close(Result.COMMITTED);
        }

        @Override
        public void close() {
            if (isOpen) close(Result.ABORTED);
        }

        private void close(Result result) {
            checkOpen(true);
            RuntimeException error = null;
            closing = true;
            for (int i = closeCallbacks.size() - 1; i >= 0; i--) {
                try {
                    closeCallbacks.get(i).onClose(this, result);
                } catch (RuntimeException e) {
                    error = keep(error, e);
                }
            }
            closing = false;
            open.remove(open.size() - 1);
            isOpen = false;
            if (depth == 0) {
                outerClosing++;
                for (int i = 0; i < outerCallbacks.size(); i++) {
                    try {
                        outerCallbacks.get(i).afterOuterClose(result);
                    } catch (RuntimeException e) {
                        error = keep(error, e);
                    }
                }
                outerClosing--;
            }
            // A failing close or outer close callback is rethrown here as the first
            // RuntimeException itself, with later ones added to it as suppressed; Fabric API
            // instead throws a new RuntimeException that wraps the first failure.
            if (error != null) throw error;
        }
    }
}

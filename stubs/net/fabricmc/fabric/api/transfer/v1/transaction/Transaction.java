// Stand-in for the host (Fabric API transfer): nestable transactions, one stack per thread.
package net.fabricmc.fabric.api.transfer.v1.transaction;

/** An open transaction; closing it without {@link #commit()} aborts it. */
public interface Transaction extends AutoCloseable, TransactionContext {
    /** Opens this thread's outermost transaction; IllegalStateException if one is already open. */
    static Transaction openOuter() {
        return TransactionStack.get().openOuter();
    }

    /** True unless the lifecycle is NONE. */
    static boolean isOpen() {
        return getLifecycle() != Lifecycle.NONE;
    }

    /** The state of this thread's transactions. */
    static Lifecycle getLifecycle() {
        return TransactionStack.get().lifecycle();
    }

    /** The innermost open transaction or null; IllegalStateException while one is closing. */
    static TransactionContext getCurrentUnsafe() {
        return TransactionStack.get().current();
    }

    /** Closes this innermost transaction, undoing its changes. */
    void abort();

    /** Closes this innermost transaction, keeping its changes (in the parent, if nested). */
    void commit();

    /** Aborts unless already committed or aborted. */
    @Override
    void close();

    /** NONE: nothing open; OPEN; CLOSING: close callbacks run; OUTER_CLOSING: outer close callbacks run. */
    enum Lifecycle { NONE, OPEN, CLOSING, OUTER_CLOSING }
}

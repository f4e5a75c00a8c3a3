package com.soltevan.theurgy.fabric.eventbus;

/**
 * Base class of every event posted on an {@link IEventBus}. Subclasses that may be cancelled
 * override {@link #isCancelable()}.
 */
public class Event {

    private boolean canceled;

    /** Whether listeners may cancel this event; {@code false} unless a subclass says otherwise. */
    public boolean isCancelable() {
        return false;
    }

    /** Whether a listener has cancelled this event. */
    public boolean isCanceled() {
        return this.canceled;
    }

    /**
     * Cancels (or un-cancels) this event.
     *
     * @throws UnsupportedOperationException when the event is not cancelable
     */
    public void setCanceled(boolean cancel) {
        if (!this.isCancelable())
            throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + this.getClass().getName());
        this.canceled = cancel;
    }
}

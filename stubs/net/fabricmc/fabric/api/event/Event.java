// Stand-in for the host (Fabric API events): listeners called through one invoker.
package net.fabricmc.fabric.api.event;

/** An event; {@link #invoker()} calls every registered listener. */
public abstract class Event<T> {
    /** The current invoker. */
    protected volatile T invoker;

    /** The invoker. */
    public final T invoker() {
        return invoker;
    }

    /** Adds a listener. */
    public abstract void register(T listener);
}

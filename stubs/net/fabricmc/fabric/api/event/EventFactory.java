// Stand-in for the host (Fabric API events): events backed by an array of listeners.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

/** Creates events. */
public final class EventFactory {
    /** An event whose invoker is {@code invokerFactory} over the listeners in registration order, rebuilt on register. */
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>() {
            private T[] listeners = (T[]) Array.newInstance(type, 0);
            {
                invoker = invokerFactory.apply(listeners.clone());
            }

            @Override
            public synchronized void register(T listener) {
                listeners = Arrays.copyOf(listeners, listeners.length + 1);
                listeners[listeners.length - 1] = listener;
                invoker = invokerFactory.apply(listeners.clone());
            }
        };
    }
}

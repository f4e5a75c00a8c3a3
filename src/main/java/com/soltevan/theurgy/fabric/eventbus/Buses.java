package com.soltevan.theurgy.fabric.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The event buses of the mod.
 */
public final class Buses {

    private Buses() {
    }

    /** The game bus; {@code MinecraftForge.EVENT_BUS} is this same object. */
    public static final IEventBus GAME = new Bus();

    /**
     * Listeners kept in the order they were added; copy-on-write so a listener may add another
     * while an event is being posted.
     */
    private static final class Bus implements IEventBus {
        private record Listener<T extends Event>(Class<T> type, Consumer<T> consumer) {
        }

        private final List<Listener<?>> listeners = new CopyOnWriteArrayList<>();

        @Override
        public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
            this.listeners.add(new Listener<>(eventType, listener));
        }

        @Override
        public boolean post(Event event) {
            for (Listener<?> listener : this.listeners) {
                if (event.isCanceled())
                    break;
                deliver(listener, event);
            }
            return event.isCanceled();
        }

        private static <T extends Event> void deliver(Listener<T> listener, Event event) {
            if (listener.type().isInstance(event))
                listener.consumer().accept(listener.type().cast(event));
        }
    }
}

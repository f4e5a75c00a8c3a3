package com.soltevan.theurgy.fabric.eventbus;

import java.util.function.Consumer;

/**
 * Delivers posted events to the listeners added for their class.
 */
public interface IEventBus {

    /**
     * Adds a listener that receives every posted event that is an instance of {@code eventType}.
     */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /**
     * Hands {@code event} to its listeners in the order they were added; once a listener cancels
     * it, later listeners do not see it.
     *
     * @return whether the event was cancelled
     */
    boolean post(Event event);
}

/*
 * Checks the game event bus. Listeners register per event class, and Buses.GAME and
 * MinecraftForge.EVENT_BUS reach the same listeners. post returns whether a cancelable event was
 * canceled, and a cancel stops any later listeners.
 */
package com.soltevan.theurgy.fabric.eventbus;

import com.soltevan.theurgy.fabric.MinecraftForge;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The game event bus. */
class EventBusTest {
    static class Ping extends Event {
    }

    static class Pong extends Event {
    }

    static class Stop extends Event {
        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    @Test
    void listenersOfTheEventClassGetIt() {
        List<Event> seen = new ArrayList<>();
        // Listeners are added through Buses.GAME, but the post below goes through
        // MinecraftForge.EVENT_BUS, so both reach the same set. The Pong listener must not see the
        // Ping.
        Buses.GAME.addListener(Ping.class, seen::add);
        Buses.GAME.addListener(Pong.class, seen::add);
        Ping ping = new Ping();
        assertFalse(MinecraftForge.EVENT_BUS.post(ping));
        assertEquals(List.of(ping), seen);
    }

    @Test
    void aCancelReachesThePosterAndStopsLaterListeners() {
        List<String> seen = new ArrayList<>();
        IEventBus bus = MinecraftForge.EVENT_BUS;
        bus.addListener(Stop.class, e -> {
            seen.add("first");
            // Canceling here makes post return true and keeps the second listener, which was
            // registered after, from running.
            e.setCanceled(true);
        });
        bus.addListener(Stop.class, e -> seen.add("second"));
        assertTrue(bus.post(new Stop()));
        assertEquals(List.of("first"), seen);
    }

    @Test
    void anUncancelableEventCannotBeCancelled() {
        // Ping does not override isCancelable, so setCanceled throws instead of marking the event.
        assertThrows(UnsupportedOperationException.class, () -> new Ping().setCanceled(true));
    }
}

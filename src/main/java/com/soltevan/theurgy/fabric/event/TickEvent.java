/*
 * Tick events, each tagged with a START or END phase that is fixed at construction. The render
 * variant also carries a float render tick time, and the client variant adds no fields of its own.
 */
package com.soltevan.theurgy.fabric.event;

import com.soltevan.theurgy.fabric.eventbus.Event;

public abstract class TickEvent extends Event {

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START, END
    }

    public static class RenderTickEvent extends TickEvent {
        public final float renderTickTime;

        public RenderTickEvent(Phase phase, float renderTickTime) {
            super(phase);
            this.renderTickTime = renderTickTime;
        }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}

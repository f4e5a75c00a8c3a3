// Stand-in for the host (Fabric API client lifecycle): the client tick callbacks.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;

/** Client tick callbacks. */
public final class ClientTickEvents {
    private ClientTickEvents() {
    }

    /** Fired at the start of each client tick. */
    public static final Event<StartTick> START_CLIENT_TICK = EventFactory.createArrayBacked(StartTick.class, ls -> client -> {
        for (StartTick l : ls)
            l.onStartTick(client);
    });

    /** Fired at the end of each client tick. */
    public static final Event<EndTick> END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick.class, ls -> client -> {
        for (EndTick l : ls)
            l.onEndTick(client);
    });

    /** A tick starts. */
    public interface StartTick {
        void onStartTick(class_310 client);
    }

    /** A tick ends. */
    public interface EndTick {
        void onEndTick(class_310 client);
    }
}

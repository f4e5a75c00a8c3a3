// Stand-in for the host (Fabric API networking): server play connection events.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** Play connection events. */
public final class ServerPlayConnectionEvents {
    /** Fired when a player's connection closes. */
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class,
            ls -> (handler, server) -> {
                for (Disconnect l : ls)
                    l.onPlayDisconnect(handler, server);
            });

    /** Listener of {@link #DISCONNECT}. */
    public interface Disconnect {
        /** Called with the closing connection's handler and server. */
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}

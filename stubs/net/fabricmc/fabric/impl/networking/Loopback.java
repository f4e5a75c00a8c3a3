// Stand-in for the host (Fabric API networking): one in-process connection between this client and the server.
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

/**
 * The connection. Delivery is synchronous; a receiver gets a copy of the readable bytes and the
 * sender's buffer is untouched. Payloads over the protocol limits throw IllegalArgumentException.
 */
public final class Loopback {
    /** Server receivers by channel. */
    public static final Map<class_2960, ServerPlayNetworking.PlayChannelHandler> SERVER = new ConcurrentHashMap<>();
    /** Client receivers by channel. */
    public static final Map<class_2960, ClientPlayNetworking.PlayChannelHandler> CLIENT = new ConcurrentHashMap<>();
    private static volatile class_3222 player;
    private static volatile class_634 handler;

    /** Connects this client as {@code p}, disconnecting any previous player first. */
    public static synchronized void connect(class_3222 p) {
        disconnect();
        handler = new class_634();
        player = p;
    }

    /** Fires DISCONNECT with the player's handler and server; no-op when not connected. */
    public static synchronized void disconnect() {
        class_3222 p = player;
        if (p == null)
            return;
        player = null;
        handler = null;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(p.field_13987, p.method_5682());
    }

    /** The connected player, or null. */
    public static class_3222 player() {
        return player;
    }

    /** Delivers to the client receiver for {@code id} if {@code to} is the connected player. */
    public static void toClient(class_3222 to, class_2960 id, class_2540 buf) {
        class_2540 own = copy(buf, 1048576, id);
        class_634 h = handler;
        ClientPlayNetworking.PlayChannelHandler r = CLIENT.get(id);
        if (to == player && h != null && r != null)
            r.receive(class_310.method_1551(), h, own, Loopback::toServer);
    }

    /** Delivers to the server receiver for {@code id} as the connected player. */
    public static void toServer(class_2960 id, class_2540 buf) {
        class_3222 p = player;
        if (p == null)
            throw new IllegalStateException("Cannot send " + id + ": not connected");
        class_2540 own = copy(buf, 32767, id);
        ServerPlayNetworking.PlayChannelHandler r = SERVER.get(id);
        if (r != null)
            r.receive(p.method_5682(), p, p.field_13987, own, (rid, rbuf) -> toClient(p, rid, rbuf));
    }

    private static class_2540 copy(class_2540 buf, int max, class_2960 id) {
        if (buf.readableBytes() > max)
            throw new IllegalArgumentException(id + " payload of " + buf.readableBytes() + " bytes is over " + max);
        return new class_2540(buf.copy());
    }
}

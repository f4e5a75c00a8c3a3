// Stand-in for the host (Fabric API networking): the client end of the in-process loopback.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.minecraft.*;

/** Client play channels. */
public final class ClientPlayNetworking {
    /** Registers the receiver for {@code id}; false, keeping the old one, if it has one. */
    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return Loopback.CLIENT.putIfAbsent(id, handler) == null;
    }

    /** Sends to the server receiver for {@code id} as the connected player; IllegalStateException if not connected. */
    public static void send(class_2960 id, class_2540 buf) {
        Loopback.toServer(id, buf);
    }

    /** Receives server packets on one channel. */
    public interface PlayChannelHandler {
        /** Handles one packet; {@code buf} is the receiver's own. */
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}

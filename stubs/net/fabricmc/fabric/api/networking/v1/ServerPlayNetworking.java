// Stand-in for the host (Fabric API networking): the server end of the in-process loopback.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.Loopback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** Server play channels. */
public final class ServerPlayNetworking {
    /** Registers the receiver for {@code id}; false, keeping the old one, if it has one. */
    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return Loopback.SERVER.putIfAbsent(id, handler) == null;
    }

    /** Sends to {@code player}'s client receiver for {@code id}; dropped if not connected or none. */
    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        Loopback.toClient(player, id, buf);
    }

    /** Receives client packets on one channel. */
    public interface PlayChannelHandler {
        /** Handles one packet; {@code buf} is the receiver's own. */
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}

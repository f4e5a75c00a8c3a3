// Stand-in for the host (Fabric API networking): replies over the connection a packet came in on.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/** Sends to the other end of one connection. */
public interface PacketSender {
    /** Sends {@code buf} on channel {@code id}. */
    void sendPacket(class_2960 id, class_2540 buf);
}

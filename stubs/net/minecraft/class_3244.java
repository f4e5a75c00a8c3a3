// Stand-in for the host (Minecraft): the server play network handler, under its intermediary name; only what the mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_2547 {
    public final class_3222 field_14140;
    public final class_2535 field_45013;

    public class_3244(MinecraftServer server, class_2535 connection, class_3222 player) {
        this.field_14140 = player;
        this.field_45013 = connection;
        connection.method_10763(this);
    }
}

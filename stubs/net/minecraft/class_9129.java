// Stand-in for the host (Minecraft): a registry-aware packet buffer, under its intermediary name; only what the mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    public class_9129(ByteBuf parent, class_5455 registries) {
        super(parent);
    }
}

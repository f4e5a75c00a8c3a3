// Stand-in for the host (Minecraft): the packet codecs, under its intermediary name; only what the mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public final class class_9135 {
    private class_9135() {
    }

    /** A length-prefixed byte array. */
    public static final class_9139<ByteBuf, byte[]> field_48987 = new class_9139<>() {
        @Override
        public byte[] decode(ByteBuf buf) {
            byte[] bytes = new byte[class_2540.readVarInt(buf)];
            buf.readBytes(bytes);
            return bytes;
        }

        @Override
        public void encode(ByteBuf buf, byte[] value) {
            class_2540.writeVarInt(buf, value.length);
            buf.writeBytes(value);
        }
    };
}

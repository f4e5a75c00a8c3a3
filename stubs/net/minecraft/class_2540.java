// Stand-in for the host (Minecraft): a packet buffer, under its intermediary name; only what the mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import java.nio.charset.StandardCharsets;

/** A view over a netty buffer with its own reader and writer index. */
@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    /**
     * Has no length cap here; Minecraft's reader throws once a VarInt runs past five bytes.
     */
    static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return value;
        }
    }

    public class_2540 method_10804(int value) {
        writeVarInt(this, value);
        return this;
    }

    public int method_10816() {
        return readVarInt(this);
    }

    public class_2540 method_10813(byte[] bytes) {
        writeVarInt(this, bytes.length);
        this.writeBytes(bytes);
        return this;
    }

    public byte[] method_10795() {
        byte[] bytes = new byte[readVarInt(this)];
        this.readBytes(bytes);
        return bytes;
    }

    public class_2540 method_52979(byte[] bytes) {
        this.readBytes(bytes);
        return this;
    }

    public class_2540 method_10814(String string) {
        return this.method_10813(string.getBytes(StandardCharsets.UTF_8));
    }

    public String method_19772() {
        return new String(this.method_10795(), StandardCharsets.UTF_8);
    }

    public class_2540 method_10812(class_2960 id) {
        return this.method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return new class_2960(this.method_19772());
    }

    /**
     * Writes three ints, twelve bytes, where Minecraft packs a position into one long, so only
     * this stub's reader reads it back.
     */
    public class_2540 method_10807(class_2338 pos) {
        this.writeInt(pos.method_10263());
        this.writeInt(pos.method_10264());
        this.writeInt(pos.method_10260());
        return this;
    }

    public class_2338 method_10811() {
        return new class_2338(this.readInt(), this.readInt(), this.readInt());
    }
}

/*
 * Stores a menu's extra opening data as raw bytes so it can be sent with the byte-array stream
 * codec. capture runs a writer on a fresh buffer and keeps the bytes it wrote, and toBuf wraps
 * those bytes back into a readable buffer with registry access.
 */
package com.soltevan.theurgy.fabric.menu;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.class_5455;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Container holding serialized extra data for the {@link IMenuTypeExtension}.
 */
public record MenuExtraData(byte[] bytes) {
    public static final class_9139<class_9129, MenuExtraData> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48987,
            MenuExtraData::bytes,
            MenuExtraData::new
    );

    public static MenuExtraData capture(class_5455 access, Consumer<class_9129> writer) {
        class_9129 buf = new class_9129(Unpooled.buffer(), access);
        writer.accept(buf);
        // Only the bytes the writer produced are counted, and they are copied out.
        var bytes = new byte[buf.readableBytes()];
        buf.method_52979(bytes);
        return new MenuExtraData(bytes);
    }

    public class_9129 toBuf(class_5455 access) {
        return new class_9129(Unpooled.wrappedBuffer(this.bytes), access);
    }
}

// Stand-in for the host (Minecraft): a block entity, under its intermediary name; only what the mod calls.
package net.minecraft;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;

public class class_2586 implements AttachmentTarget {
    private final class_2591<?> type;
    private final class_2338 pos;
    private final class_2680 state;
    private class_1937 world;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public class_2591<?> method_11017() {
        return this.type;
    }

    public class_1937 method_10997() {
        return this.world;
    }

    public void method_31662(class_1937 world) {
        this.world = world;
    }

    public class_2338 method_11016() {
        return this.pos;
    }

    public class_2680 method_11010() {
        return this.state;
    }

    /** Reads the block entity's data; the plain block entity has none. */
    public void method_11014(class_2487 nbt) {
    }
}

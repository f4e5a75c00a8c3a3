// Stand-in for the host (Minecraft): an item, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792() {
        this(64);
    }

    public class_1792(int maxCount) {
        this.maxCount = maxCount;
    }

    public int method_7882() {
        return this.maxCount;
    }

    /** Max damage; plain items take none. */
    public int method_7841() {
        return 0;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }
}

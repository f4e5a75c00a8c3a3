// Stand-in for the host (Minecraft): an armor item, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1304 slot;

    public class_1738(class_1304 slot) {
        super(1);
        this.slot = slot;
    }

    public class_1304 method_7685() {
        return this.slot;
    }
}

// Stand-in for the host (Minecraft): a living entity, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1309(class_1937 world) {
        super(world);
    }

    /** The equipment slot a stack goes to: an armor item's own slot, else the main hand. */
    public class_1304 method_32326(class_1799 stack) {
        return stack.method_7909() instanceof class_1738 armor ? armor.method_7685() : class_1304.field_6173;
    }
}

// Stand-in for the host (Minecraft): a server level, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false);
    }
}

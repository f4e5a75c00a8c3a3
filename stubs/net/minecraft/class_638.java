// Stand-in for the host (Minecraft): the client world, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }
}

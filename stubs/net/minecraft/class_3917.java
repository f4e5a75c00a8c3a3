// Stand-in for the host (Minecraft): a menu type, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_3917<T extends class_1703> {
    protected class_3917() {
    }
}

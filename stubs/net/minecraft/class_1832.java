// Stand-in for the host (Minecraft): a tool material, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_1832 {
    int method_8024();
}

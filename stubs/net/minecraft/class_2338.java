// Stand-in for the host (Minecraft): a block position, under its intermediary name; only what the mod calls.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
}

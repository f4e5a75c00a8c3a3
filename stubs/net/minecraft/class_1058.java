// Stand-in for the host (Minecraft): a sprite, under its intermediary name; only what the mod calls.
package net.minecraft;

public record class_1058(class_7764 method_45851) {
}

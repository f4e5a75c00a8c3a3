// Stand-in for the host (Minecraft): sprite contents, under its intermediary name; only what the mod calls.
package net.minecraft;

public record class_7764(class_2960 method_45816) {
}

// Stand-in for the host (Minecraft): a recipe type, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_3956<T> {
}

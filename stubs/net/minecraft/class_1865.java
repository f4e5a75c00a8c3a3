// Stand-in for the host (Minecraft): a recipe serializer, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_1865<T> {
}

// Stand-in for the host (Minecraft): an entity type, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_1299<T> {
}

// Stand-in for the host (Minecraft): a block entity type, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_2591<T> {
}

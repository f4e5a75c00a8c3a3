// Stand-in for the host (Minecraft): a tracked data handler, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_2941<T> {
}

// Stand-in for the host (Minecraft): a packet listener, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_2547 {
}

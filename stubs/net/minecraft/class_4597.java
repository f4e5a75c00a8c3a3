// Stand-in for the host (Minecraft): a vertex consumer provider, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_4597 {
}

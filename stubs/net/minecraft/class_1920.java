// Stand-in for the host (Minecraft): a block render view, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_1920 {
}

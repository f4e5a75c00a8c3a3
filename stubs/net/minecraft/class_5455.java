// Stand-in for the host (Minecraft): the dynamic registry manager, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_5455 {
}

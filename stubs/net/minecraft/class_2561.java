// Stand-in for the host (Minecraft): a text component, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_2561 {
}

// Stand-in for the host (Minecraft): the level renderer, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_761 {
}

// Stand-in for the host (Minecraft): a vertex format, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_293 {
}

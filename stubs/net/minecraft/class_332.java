// Stand-in for the host (Minecraft): the GUI draw context, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_332 {
}

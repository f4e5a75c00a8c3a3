// Stand-in for the host (Minecraft): the recipe manager, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_1863 {
}

// Stand-in for the host (Minecraft): the in-game HUD, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_329 {
}

// Stand-in for the host (Minecraft): a hit result, under its intermediary name; only what the mod calls.
package net.minecraft;

public abstract class class_239 {
}

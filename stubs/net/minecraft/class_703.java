// Stand-in for the host (Minecraft): a particle, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_703 {
}

// Stand-in for the host (Minecraft): a status effect, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_1291 {
}

// Stand-in for the host (Minecraft): a sound event, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_3414 {
}

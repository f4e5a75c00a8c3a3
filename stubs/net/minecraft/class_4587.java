// Stand-in for the host (Minecraft): the pose (matrix) stack, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_4587 {
}

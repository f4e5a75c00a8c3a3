// Stand-in for the host (Minecraft): a model transformation mode, under its intermediary name; only what the mod calls.
package net.minecraft;

public enum class_811 {
    field_4315, field_4317
}

// Stand-in for the host (Minecraft): a hand, under its intermediary name; only what the mod calls.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810
}

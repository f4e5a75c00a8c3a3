// Stand-in for the host (Minecraft): an item color provider, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}

// Stand-in for the host (Minecraft): the render tick counter, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_9779 {
    /** The partial tick of this frame. */
    float method_60637(boolean ignoreFreeze);
}

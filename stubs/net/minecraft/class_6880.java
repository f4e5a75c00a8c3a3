// Stand-in for the host (Minecraft): a registry entry, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_6880<T> {
    /** The registered value. */
    T comp_349();
}

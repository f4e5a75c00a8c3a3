// Stand-in for the host (Minecraft): an NBT element, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_2520 {
    /** The element's type id; 10 is a compound. */
    byte method_10711();
}

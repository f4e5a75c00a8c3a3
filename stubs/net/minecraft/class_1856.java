// Stand-in for the host (Minecraft): an ingredient, under its intermediary name; only what the mod calls.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

public class class_1856 {
    /** The resolved matching stacks, or null until resolved. */
    public class_1799[] field_9018;
    /** The resolved item ids, or null until resolved. */
    public IntList field_9016;
}

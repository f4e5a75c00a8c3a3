// Stand-in for the host (Minecraft): a particle texture sheet, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_3999 {
    /** The sheet that renders nothing. */
    class_3999 field_17832 = new class_3999() {
    };
}

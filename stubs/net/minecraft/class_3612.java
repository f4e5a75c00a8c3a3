// Stand-in for the host (Minecraft): the vanilla fluids, under its intermediary name; only what the mod calls.
package net.minecraft;

public final class class_3612 {
    private class_3612() {
    }

    public static final class_3611 field_15906 = new class_3611();
}

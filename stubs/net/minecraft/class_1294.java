// Stand-in for the host (Minecraft): the vanilla status effects, under its intermediary name; only what the mod calls.
package net.minecraft;

public final class class_1294 {
    private class_1294() {
    }

    public static final class_1291 field_5916 = new class_1291();
}

// Stand-in for the host (Minecraft): the vanilla tool materials, under its intermediary name; only what the mod calls.
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_8922(0), field_8927(1), field_8923(2), field_8930(3), field_8929(0), field_22033(4);

    private final int miningLevel;

    class_1834(int miningLevel) {
        this.miningLevel = miningLevel;
    }

    @Override
    public int method_8024() {
        return this.miningLevel;
    }
}

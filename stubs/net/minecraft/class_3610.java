// Stand-in for the host (Minecraft): a fluid state, under its intermediary name; only what the mod calls.
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;

    public class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public class_3611 method_15772() {
        return this.fluid;
    }
}

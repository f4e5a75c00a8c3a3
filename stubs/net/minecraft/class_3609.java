// Stand-in for the host (Minecraft): a flowable fluid, under its intermediary name; only what the mod calls.
package net.minecraft;

public abstract class class_3609 extends class_3611 {
    public abstract class_3611 method_15751();

    public abstract class_3611 method_15750();
}

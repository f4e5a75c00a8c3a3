// Stand-in for the host (Minecraft): the built-in item renderer, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_756 {
    /** Renders a built-in model item; the stand-in draws nothing. */
    public void method_3166(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
    }
}

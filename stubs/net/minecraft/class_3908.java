// Stand-in for the host (Minecraft): a named menu factory, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_3908 extends class_1270 {
    class_2561 method_5476();
}

// Stand-in for the host (Minecraft): a recipe input, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_9695 {
    class_1799 method_59984(int slot);

    int method_59983();
}

// Stand-in for the host (Minecraft): an inventory, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    default int method_5444() {
        return 64;
    }
}

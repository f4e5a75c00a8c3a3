// Stand-in for the host (Minecraft): a menu factory, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_1270 {
    class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player);
}

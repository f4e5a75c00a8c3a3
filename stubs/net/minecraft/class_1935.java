// Stand-in for the host (Minecraft): an item convertible, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}

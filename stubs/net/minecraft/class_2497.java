// Stand-in for the host (Minecraft): an NBT int, under its intermediary name; only what the mod calls.
package net.minecraft;

public record class_2497(int method_10701) implements class_2520 {
    @Override
    public byte method_10711() {
        return 3;
    }
}

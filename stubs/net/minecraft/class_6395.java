// Stand-in for the host (Minecraft): a clamped item model property, under its intermediary name; only what the mod calls.
package net.minecraft;

public interface class_6395 extends class_1800 {
    @Override
    default float call(class_1799 stack, class_638 world, class_1309 entity, int seed) {
        return Math.max(0, Math.min(1, this.unclampedCall(stack, world, entity, seed)));
    }

    float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed);
}

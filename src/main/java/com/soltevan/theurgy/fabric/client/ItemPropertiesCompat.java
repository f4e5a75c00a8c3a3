package com.soltevan.theurgy.fabric.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1800;
import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.minecraft.class_638;
import net.minecraft.class_6395;

/**
 * Registers an item property by wrapping a plain {@link class_1800} in a {@link class_6395}
 * whose clamped and unclamped calls both forward to the given function.
 */
@Environment(EnvType.CLIENT)
public final class ItemPropertiesCompat {
    /**
     * Static helper only; never instantiated.
     */
    private ItemPropertiesCompat() {
    }

    /**
     * call and unclampedCall both forward to the same property, so this wrapper clamps nothing on
     * either path.
     */
    public static void register(class_1792 item, class_2960 id, class_1800 property) {
        class_5272.method_27879(item, id, new class_6395() {
            @Override
            public float call(class_1799 stack, class_638 world, class_1309 entity, int seed) {
                return property.call(stack, world, entity, seed);
            }

            @Override
            public float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed) {
                return property.call(stack, world, entity, seed);
            }
        });
    }
}

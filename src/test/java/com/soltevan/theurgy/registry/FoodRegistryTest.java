/*
 * Pins the values ALCHEMICAL_SALT reports: 2 and 0.2F from its first two getters, and a first
 * effect entry that pairs class_1294.field_5916 with a chance of 0.5F.
 */
package com.soltevan.theurgy.registry;

import net.minecraft.class_1294;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The mod's food definitions. */
class FoodRegistryTest {
    @Test
    void alchemicalSaltFeedsTwoWithItsEffectAtHalfChance() {
        var food = FoodRegistry.ALCHEMICAL_SALT;
        assertEquals(2, food.method_19230());
        assertEquals(0.2F, food.method_19231());
        var effect = food.method_19235().get(0);
        assertSame(class_1294.field_5916, effect.getFirst().method_5579());
        assertEquals(0.5F, effect.getSecond());
    }
}

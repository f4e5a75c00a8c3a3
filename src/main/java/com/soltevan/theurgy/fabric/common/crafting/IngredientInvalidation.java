package com.soltevan.theurgy.fabric.common.crafting;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1856;

/**
 * Clears the lazily resolved caches of ingredients once per {@link #invalidateAll()} round.
 * Ingredients are tracked in a weak map, so they are not kept alive by this class.
 */
public final class IngredientInvalidation {
    private static int invalidationCounter = 0;
    private static final Map<class_1856, Integer> CHECKED = new WeakHashMap<>();

    private IngredientInvalidation() {
    }

    public static synchronized void invalidateAll() {
        invalidationCounter++;
    }

    /**
     * An ingredient not seen yet, or last seen in an earlier round, gets both cached fields
     * cleared. Later calls in the same round do nothing.
     */
    public static synchronized void checkInvalidation(class_1856 ingredient) {
        Integer last = CHECKED.get(ingredient);
        if (last == null || last != invalidationCounter) {
            CHECKED.put(ingredient, invalidationCounter);
            ingredient.field_9018 = null;
            ingredient.field_9016 = null;
        }
    }
}

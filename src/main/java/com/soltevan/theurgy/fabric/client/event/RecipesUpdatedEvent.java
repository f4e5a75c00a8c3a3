/*
 * Client-only event carrying a class_1863 instance to listeners; the reference is set once at
 * construction and returned unchanged by getRecipeManager.
 */
package com.soltevan.theurgy.fabric.client.event;

import com.soltevan.theurgy.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1863;

@Environment(EnvType.CLIENT)
public class RecipesUpdatedEvent extends Event {
    private final class_1863 recipeManager;

    public RecipesUpdatedEvent(class_1863 recipeManager) {
        this.recipeManager = recipeManager;
    }

    public class_1863 getRecipeManager() {
        return this.recipeManager;
    }

}

package com.soltevan.theurgy.fabric.compat.jei;

import com.mojang.logging.LogUtils;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.slf4j.Logger;

/**
 * Restarts JEI once client tags have arrived after a recipe sync, so recipes that depend on tags
 * are rebuilt with the tag contents present. Also counts tag sync generations.
 */
public final class ClientTagSync {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Volatile so readers on other threads see the latest generation.
     */
    private static volatile int generation = 0;
    private static boolean recipesSinceTags = false;
    private static boolean warned = false;

    private ClientTagSync() {
    }

    public static int generation() {
        return generation;
    }

    public static void onRecipesSynced() {
        recipesSinceTags = true;
    }

    /**
     * Bumps the generation and, if recipes were synced since the last tag load, restarts JEI
     * (only when JEI is loaded and this is not an integrated server).
     */
    public static void onClientTagsLoaded() {
        generation++;
        boolean restart = recipesSinceTags;
        // Cleared before restarting, so a failed restart is not retried on the next tag load.
        recipesSinceTags = false;
        if (restart && FabricLoader.getInstance().isModLoaded("jei") && !class_310.method_1551().method_1496()) {
            restartJei();
        }
    }

    private static void restartJei() {
        try {
            Class<?> events = Class.forName("mezz.jei.fabric.events.JeiLifecycleEvents");
            // Names are tried in order, and only the first field found is invoked.
            for (String name : new String[]{"AFTER_RECIPES_UPDATED", "AFTER_RECIPE_SYNC"}) {
                try {
                    ((Runnable) ((Event<?>) events.getField(name).get(null)).invoker()).run();
                    return;
                } catch (NoSuchFieldException ignored) {
                    // Try the next name Jei has shipped it under.
                }
            }
            warnOnce("no recipe-sync event in this JEI version");
        } catch (ReflectiveOperationException | ClassCastException e) {
            // Also reached when the event invoker is not a Runnable.
            warnOnce(e.toString());
        }
    }

    private static void warnOnce(String why) {
        // The static flag is never reset, so this warns at most once per session.
        if (!warned) {
            warned = true;
            LOGGER.warn(
                    "Theurgy could not restart JEI after the tag sync ({}); fluid slots may stay empty until the next resource reload",
                    why);
        }
    }
}

/*
 * Checks when ClientTagSync restarts JEI. A tag load restarts it only if the jei mod is loaded, a
 * recipe sync came since the previous tag load, and no integrated server is set. Every tag load
 * advances the generation counter. The restart count is read from JeiLifecycleEvents before and
 * after each stage.
 */
package com.soltevan.theurgy.fabric.compat.jei;

import mezz.jei.fabric.events.JeiLifecycleEvents;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The client tag sync and its JEI restart. */
class ClientTagSyncTest {
    @AfterEach
    void unloadJei() {
        // The loaded-mod set and the integrated-server field are shared across tests, so both are
        // reset here to keep one test's setup from leaking into the next.
        FabricLoader.getInstance().loadedMods.remove("jei");
        class_310.method_1551().field_1766 = null;
    }

    @Test
    void jeiRestartsOnlyAfterARecipeSyncWhenLoaded() {
        // Starting with a tag load gives a known state, so the baseline counts taken next are
        // compared from there.
        ClientTagSync.onClientTagsLoaded();
        int generation = ClientTagSync.generation();
        int restarts = JeiLifecycleEvents.restarts;

        ClientTagSync.onRecipesSynced();
        ClientTagSync.onClientTagsLoaded();
        assertEquals(restarts, JeiLifecycleEvents.restarts, "JEI is not loaded");

        FabricLoader.getInstance().loadedMods.add("jei");
        ClientTagSync.onClientTagsLoaded();
        assertEquals(restarts, JeiLifecycleEvents.restarts, "no recipe sync since the last tag load");

        ClientTagSync.onRecipesSynced();
        ClientTagSync.onClientTagsLoaded();
        assertEquals(restarts + 1, JeiLifecycleEvents.restarts);
        // Three tag loads ran after the snapshot, and the generation advanced for each one whether
        // or not JEI restarted.
        assertEquals(generation + 3, ClientTagSync.generation());
    }

    @Test
    void anIntegratedServerRestartsNothing() {
        FabricLoader.getInstance().loadedMods.add("jei");
        // With field_1766 set, the same recipe sync and tag load that restart JEI in the other
        // test do nothing.
        class_310.method_1551().field_1766 = new MinecraftServer();
        int restarts = JeiLifecycleEvents.restarts;
        ClientTagSync.onRecipesSynced();
        ClientTagSync.onClientTagsLoaded();
        assertEquals(restarts, JeiLifecycleEvents.restarts);
    }
}

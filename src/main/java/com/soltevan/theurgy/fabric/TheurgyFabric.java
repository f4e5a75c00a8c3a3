package com.soltevan.theurgy.fabric;

import com.soltevan.theurgy.fabric.common.crafting.IngredientInvalidation;
import com.soltevan.theurgy.fabric.common.extensions.IEntityExtension;
import com.soltevan.theurgy.fabric.common.extensions.IForgeBlockEntity;
import com.soltevan.theurgy.fabric.common.extensions.IForgeEntity;
import com.soltevan.theurgy.fabric.compat.jei.ClientTagSync;
import com.soltevan.theurgy.fabric.network.PacketSplitter;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2586;

/**
 * The mod's common entrypoint: connects the Forge-style hooks to Fabric's callbacks.
 */
public final class TheurgyFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        PacketSplitter.registerServerReceiver();
        CommonLifecycleEvents.TAGS_LOADED.register((registries, client) -> {
            IngredientInvalidation.invalidateAll();
            // Only a tag sync on the client counts as a client tag load.
            if (client)
                ClientTagSync.onClientTagsLoaded();
        });
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> onEntityLoad(entity));
        ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.register((blockEntity, world) -> onBlockEntityLoad(blockEntity));
    }

    /**
     * Calls the added-to-level hooks of an entity that implements them; shared by both sides.
     */
    public static void onEntityLoad(class_1297 entity) {
        if (entity instanceof IForgeEntity forge)
            forge.onAddedToWorld();
        if (entity instanceof IEntityExtension extension)
            extension.onAddedToLevel();
    }

    /**
     * Calls the load hook of a block entity that implements it; shared by both sides.
     */
    public static void onBlockEntityLoad(class_2586 blockEntity) {
        if (blockEntity instanceof IForgeBlockEntity forge)
            forge.onLoad();
    }
}

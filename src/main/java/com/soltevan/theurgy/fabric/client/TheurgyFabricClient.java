package com.soltevan.theurgy.fabric.client;

import com.soltevan.theurgy.fabric.MinecraftForge;
import com.soltevan.theurgy.fabric.TheurgyFabric;
import com.soltevan.theurgy.fabric.client.event.RegisterGuiLayersEvent;
import com.soltevan.theurgy.fabric.client.event.RegisterShadersEvent;
import com.soltevan.theurgy.fabric.client.event.RenderHighlightEvent;
import com.soltevan.theurgy.fabric.client.event.RenderLevelStageEvent;
import com.soltevan.theurgy.fabric.client.extensions.common.RegisterClientExtensionsEvent;
import com.soltevan.theurgy.fabric.event.TickEvent;

import javax.annotation.Nullable;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientBlockEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_310;
import net.minecraft.class_3965;

/**
 * The mod's client entrypoint: registers the client extensions and posts the client events from
 * Fabric's callbacks.
 */
@Environment(EnvType.CLIENT)
public final class TheurgyFabricClient implements ClientModInitializer {

    /**
     * The level render in progress, set when it starts; stages posted from mixins report its pose
     * stack, camera and partial tick.
     */
    @Nullable
    private static WorldRenderContext frame;

    @Override
    public void onInitializeClient() {
        MinecraftForge.EVENT_BUS.post(new RegisterClientExtensionsEvent());
        // After the event, so fluids registered since a registerFluidType call get their handler too.
        ClientExtensions.registerAll();
        MinecraftForge.EVENT_BUS.post(new RegisterGuiLayersEvent());
        CoreShaderRegistrationCallback.EVENT.register(context -> MinecraftForge.EVENT_BUS.post(new RegisterShadersEvent(context)));
        ClientTickEvents.START_CLIENT_TICK.register(client -> MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START)));
        ClientTickEvents.END_CLIENT_TICK.register(client -> MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END)));

        // The stages Fabric reaches; LevelRenderStagesMixin posts the others.
        WorldRenderEvents.START.register(context -> frame = context);
        WorldRenderEvents.BEFORE_ENTITIES.register(context -> postStage(RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS));
        WorldRenderEvents.AFTER_ENTITIES.register(context -> postStage(RenderLevelStageEvent.Stage.AFTER_ENTITIES));
        WorldRenderEvents.LAST.register(context -> postStage(RenderLevelStageEvent.Stage.AFTER_WEATHER));
        WorldRenderEvents.END.register(context -> postStage(RenderLevelStageEvent.Stage.AFTER_LEVEL));

        // Returning false skips vanilla's outline, which is what cancelling the highlight means.
        WorldRenderEvents.BLOCK_OUTLINE.register((context, outline) ->
                !(class_310.method_1551().field_1765 instanceof class_3965 target)
                        || !MinecraftForge.EVENT_BUS.post(new RenderHighlightEvent.Block(context.worldRenderer(), context.camera(),
                        target, context.tickCounter(), context.matrixStack(), context.consumers())));

        ClientEntityEvents.ENTITY_LOAD.register((entity, world) -> TheurgyFabric.onEntityLoad(entity));
        ClientBlockEntityEvents.BLOCK_ENTITY_LOAD.register((blockEntity, world) -> TheurgyFabric.onBlockEntityLoad(blockEntity));
    }

    /**
     * Posts {@code stage} of the level render in progress; does nothing before the first render.
     */
    public static void postStage(RenderLevelStageEvent.Stage stage) {
        WorldRenderContext context = frame;
        if (context != null)
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, context.matrixStack(), context.camera(),
                    context.tickCounter().method_60637(false)));
    }
}

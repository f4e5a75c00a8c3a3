package com.soltevan.theurgy.fabric.client.event;

import com.soltevan.theurgy.fabric.eventbus.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Client-only event for registering GUI layers drawn above the hotbar.
 */
@Environment(EnvType.CLIENT)
public class RegisterGuiLayersEvent extends Event {

    /** A GUI layer. */
    @FunctionalInterface
    public interface Layer {
        void render(class_332 guiGraphics, class_9779 deltaTracker);
    }

    private static final List<Layer> ABOVE_HOTBAR = new CopyOnWriteArrayList<>();

    /**
     * Registers {@code layer}, drawn after the layers registered before it; {@code id} names it for
     * the caller and is not kept.
     */
    public void registerAboveHotbar(class_2960 id, Layer layer) {
        ABOVE_HOTBAR.add(layer);
    }

    /** Draws the registered layers in registration order; called once per hotbar render. */
    public static void renderAboveHotbar(class_332 guiGraphics, class_9779 deltaTracker) {
        for (Layer layer : ABOVE_HOTBAR)
            layer.render(guiGraphics, deltaTracker);
    }
}

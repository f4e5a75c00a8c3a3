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

    private record Named(class_2960 id, Layer layer) {
    }

    private static final List<Named> ABOVE_HOTBAR = new CopyOnWriteArrayList<>();

    /** Registers {@code layer} under {@code id}, drawn after the layers registered before it. */
    public void registerAboveHotbar(class_2960 id, Layer layer) {
        ABOVE_HOTBAR.add(new Named(id, layer));
    }

    /** Draws the registered layers in registration order; called once per hotbar render. */
    public static void renderAboveHotbar(class_332 guiGraphics, class_9779 deltaTracker) {
        for (Named named : ABOVE_HOTBAR)
            named.layer().render(guiGraphics, deltaTracker);
    }
}

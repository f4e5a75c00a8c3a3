/*
 * Client-only event that wraps a Fabric CoreShaderRegistrationCallback registration context so
 * listeners can register core shaders through it.
 */
package com.soltevan.theurgy.fabric.client.event;

import com.soltevan.theurgy.fabric.eventbus.Event;

import java.io.IOException;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

@Environment(EnvType.CLIENT)
public class RegisterShadersEvent extends Event {

    private final CoreShaderRegistrationCallback.RegistrationContext context;

    public RegisterShadersEvent(CoreShaderRegistrationCallback.RegistrationContext context) {
        this.context = context;
    }

    /**
     * Forwards directly to the wrapped context. An IOException from it propagates to the listener,
     * and onShaderLoaded is handed to the context unchanged.
     */
    public void registerShader(class_2960 location, class_293 vertexFormat, Consumer<class_5944> onShaderLoaded) throws IOException {
        this.context.register(location, vertexFormat, onShaderLoaded);
    }
}

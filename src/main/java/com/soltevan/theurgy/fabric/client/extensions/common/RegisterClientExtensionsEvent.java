/*
 * Client-only event that links client extensions to items and fluid types. registerItem installs a
 * builtin item renderer for each item that delegates to the extension's renderer.
 * registerFluidType records the extensions in IClientFluidTypeExtensions.BY_TYPE and installs a
 * fluid render handler for each matching registered fluid.
 */
package com.soltevan.theurgy.fabric.client.extensions.common;

import com.soltevan.theurgy.fabric.client.fluids.IClientFluidTypeExtensions;
import com.soltevan.theurgy.fabric.eventbus.Event;
import com.soltevan.theurgy.fabric.fluids.FluidType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1935;
import net.minecraft.class_3611;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class RegisterClientExtensionsEvent extends Event {

    public void registerItem(IClientItemExtensions extension, class_1935... items) {
        for (final class_1935 item : items) {
            // getCustomRenderer() is called on every render rather than once at registration, so
            // the default renderer is looked up from the client instance at draw time.
            BuiltinItemRendererRegistry.INSTANCE.register(item,
                    (stack, mode, poseStack, buffer, combinedLight, combinedOverlay) ->
                            extension.getCustomRenderer().method_3166(stack, mode, poseStack, buffer, combinedLight, combinedOverlay)
            );
        }
    }

    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... types) {
        for (final FluidType type : types) {
            IClientFluidTypeExtensions.BY_TYPE.put(type, extensions);
            // Fluids are scanned from class_7923.field_41173 at call time, so only fluids already
            // present in it are matched.
            for (class_3611 fluid : class_7923.field_41173) {
                // A fluid gets a handler only when a still texture exists. A null flowing texture
                // falls back to the still one; for example, still S with no flowing texture uses S
                // for both.
                if (FluidType.of(fluid) == type && extensions.getStillTexture() != null) {
                    FluidRenderHandlerRegistry.INSTANCE.register(fluid, new SimpleFluidRenderHandler(extensions.getStillTexture(), extensions.getFlowingTexture() != null ? extensions.getFlowingTexture() : extensions.getStillTexture(), extensions.getOverlayTexture(), extensions.getTintColor()));
                }
            }
        }
    }
}

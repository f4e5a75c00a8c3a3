package com.soltevan.theurgy.fabric.client;

import com.soltevan.theurgy.fabric.client.fluids.IClientFluidTypeExtensions;
import com.soltevan.theurgy.fabric.common.extensions.IForgeItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_7923;

/**
 * Registers client item and fluid-type extensions.
 */
@Environment(EnvType.CLIENT)
public final class ClientExtensions {

    private ClientExtensions() {
    }

    /**
     * Wires custom-renderer items and {@link IClientFluidTypeExtensions}.
     */
    public static void registerAll() {
        registerItems();
        IClientFluidTypeExtensions.registerAll();
    }

    /**
     * Registers a {@link BuiltinItemRendererRegistry} entry for every {@link IForgeItem} that supplies
     * client extensions, delegating to the extensions' {@code getCustomRenderer()}.
     */
    public static void registerItems() {
        // Only items already in the registry when this runs are covered, so it must run after all
        // item registration.
        for (class_1792 item : class_7923.field_41178) {
            if (item instanceof IForgeItem forgeItem) {
                // getCustomRenderer is called on every render rather than once at registration, so
                // the extensions may create the renderer lazily.
                forgeItem.initializeClient(extensions -> BuiltinItemRendererRegistry.INSTANCE.register(item,
                        (stack, mode, poseStack, buffers, light, overlay) ->
                                extensions.getCustomRenderer().method_3166(stack, mode, poseStack, buffers, light, overlay)));
            }
        }
    }
}

package com.soltevan.theurgy.fabric.client.extensions.common;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_756;

/**
 * Client-side extension of items. Can be used to e.g. change rendering of items; Use {@link RegisterClientExtensionsEvent#registerItem(IClientItemExtensions, net.minecraft.class_1935...)}
 * to apply.
 */
@Environment(EnvType.CLIENT)
public interface IClientItemExtensions {
    /**
     * Return the BE-renderer instance to use to render this item in hand, inventories, ...
     * <p>
     * The default implementation returns the vanilla BE-renderer {@link class_756}
     */
    default class_756 getCustomRenderer() {
        // Resolved anew on every call. registerItem calls this once per render, so overrides may
        // return a renderer created after registration.
        return class_310.method_1551().method_1480().field_27770;
    }
}

package com.soltevan.theurgy.fabric.menu;

import net.minecraft.class_3908;

/**
 * Used as extra information on a {@link class_3908}.
 */
public interface IMenuProviderExtension extends class_3908 {
    /**
     * Whether to trigger the container closing client-side when it is opened by this provider.
     * Defaults to {@code true}.
     *
     * @return Whether to trigger the container closing client-side when it is opened
     */
    default boolean shouldTriggerClientSideContainerClosingOnOpen() {
        // ExtraDataProvider forwards this value from the provider it wraps, so overrides still
        // apply through MenuTools.openMenu.
        return true;
    }
}

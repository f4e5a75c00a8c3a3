package com.soltevan.theurgy.fabric.registries;

import com.soltevan.theurgy.fabric.eventbus.Event;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

/**
 * Forge's {@code RegisterEvent}: carries the key of the registry it was fired for.
 */
public class RegisterEvent extends Event {

    private final class_5321<? extends class_2378<?>> registryKey;

    /**
     * Only the key is carried, not the registry, so handlers must find the registry by this key.
     */
    public RegisterEvent(class_5321<? extends class_2378<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public class_5321<? extends class_2378<?>> getRegistryKey() {
        return this.registryKey;
    }

}

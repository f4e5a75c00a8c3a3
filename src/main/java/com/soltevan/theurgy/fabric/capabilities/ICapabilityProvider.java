package com.soltevan.theurgy.fabric.capabilities;

import com.soltevan.theurgy.fabric.common.util.LazyOptional;

import javax.annotation.Nullable;

import net.minecraft.class_2350;

/**
 * Something that exposes capabilities, such as a block entity or a provider attached to one.
 */
public interface ICapabilityProvider {

    /**
     * The capability {@code cap} as seen from {@code side}, or empty when it is not exposed.
     */
    <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable class_2350 side);
}

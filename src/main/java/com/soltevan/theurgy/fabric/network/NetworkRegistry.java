package com.soltevan.theurgy.fabric.network;

import net.minecraft.class_2960;

/**
 * Creates {@link SimpleChannel}s.
 */
public final class NetworkRegistry {

    private NetworkRegistry() {
    }

    /** A new channel with the id {@code name}. */
    public static SimpleChannel newSimpleChannel(class_2960 name) {
        return new SimpleChannel(name);
    }
}

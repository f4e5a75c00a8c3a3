package com.soltevan.theurgy.fabric;

import com.soltevan.theurgy.fabric.eventbus.Buses;
import com.soltevan.theurgy.fabric.eventbus.IEventBus;

/**
 * Fabric stand-in for Forge's global event bus. Only the game bus is exposed.
 */
public final class MinecraftForge {

    /**
     * No instances; EVENT_BUS is the same object as Buses.GAME, so listeners registered through
     * either one reach the same bus.
     */
    private MinecraftForge() {
    }

    /** The Forge game event bus. */
    public static final IEventBus EVENT_BUS = Buses.GAME;
}

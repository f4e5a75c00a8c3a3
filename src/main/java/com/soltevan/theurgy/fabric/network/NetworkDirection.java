/*
 * Names the two play-phase legs and maps each one to the logical side that receives it.
 */
package com.soltevan.theurgy.fabric.network;

import com.soltevan.theurgy.fabric.fml.LogicalSide;

/**
 * The direction a play-phase packet travels.
 */
public enum NetworkDirection {
    PLAY_TO_CLIENT,
    PLAY_TO_SERVER;

    public LogicalSide getReceptionSide() {
        // PLAY_TO_CLIENT, the only other value, maps to the client side.
        return this == PLAY_TO_SERVER ? LogicalSide.SERVER : LogicalSide.CLIENT;
    }
}

/*
 * Supplies an onAddedToWorld hook that does nothing by default.
 */
package com.soltevan.theurgy.fabric.common.extensions;

public interface IForgeEntity {
    default void onAddedToWorld() {

    }
}

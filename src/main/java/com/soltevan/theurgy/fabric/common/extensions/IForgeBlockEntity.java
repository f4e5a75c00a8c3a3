/*
 * Default hooks for block entities. Both update paths hand the received tag to method_11014 on
 * this object cast to class_2586, so an implementor that is not a class_2586 fails with a
 * ClassCastException. The other three hooks do nothing.
 */
package com.soltevan.theurgy.fabric.common.extensions;

import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2586;
import net.minecraft.class_2622;

public interface IForgeBlockEntity {

    private class_2586 self() {
        return (class_2586) this;
    }

    default void onDataPacket(class_2535 net, class_2622 pkt) {
        class_2487 tag = pkt.method_11290();
        // A packet without a tag is ignored.
        if (tag != null) {
            this.self().method_11014(tag);
        }
    }

    default void handleUpdateTag(class_2487 tag) {
        this.self().method_11014(tag);
    }

    default void onLoad() {
    }

    default void invalidateCaps() {
    }

    default void reviveCaps() {
    }
}

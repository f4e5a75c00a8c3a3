package com.soltevan.theurgy.fabric.menu;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1703;
import net.minecraft.class_3917;

/**
 * Extension for {@link class_3917} allowing to send extra data to the client when opening the menu.
 */
public final class IMenuTypeExtension {
    private IMenuTypeExtension(){}

    public static <T extends class_1703> class_3917<T> create(IContainerFactory<T> factory) {
        // Extra data travels as MenuExtraData bytes. The receiving side rebuilds a buffer using
        // the player's method_56673 before calling the factory.
        return new ExtendedScreenHandlerType<T, MenuExtraData>((windowId, inventory, buf) -> factory.create(windowId, inventory, buf.toBuf(inventory.field_7546.method_56673())), MenuExtraData.STREAM_CODEC);
    }
}

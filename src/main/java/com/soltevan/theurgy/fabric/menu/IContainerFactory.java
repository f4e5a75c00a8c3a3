package com.soltevan.theurgy.fabric.menu;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_9129;

/**
 * Factory creating a menu from the window id, the player inventory and the extra data sent when the menu is opened.
 *
 * @param <T> represents this Container sub class based on {@link class_1703}.
 */
@FunctionalInterface
public interface IContainerFactory<T extends class_1703> {
    /**
     * data is rebuilt from the bytes written when the menu was opened. Read it in the same order
     * it was written.
     */
    T create(int windowId, class_1661 inv, class_9129 data);
}

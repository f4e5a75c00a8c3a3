/*
 * Item hooks: initializeClient registers nothing by default, and getMaxDamage ignores the stack
 * and returns method_7841 of this object cast to class_1792.
 */
package com.soltevan.theurgy.fabric.common.extensions;

import com.soltevan.theurgy.fabric.client.extensions.common.IClientItemExtensions;

import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public interface IForgeItem {
    default void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    default int getMaxDamage(class_1799 stack) {
        return ((class_1792) this).method_7841();
    }
}

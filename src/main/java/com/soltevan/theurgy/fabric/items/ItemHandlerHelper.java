package com.soltevan.theurgy.fabric.items;

import javax.annotation.Nonnull;

import net.minecraft.class_1799;

/**
 * Stack helpers for item handlers.
 */
public final class ItemHandlerHelper {

    private ItemHandlerHelper() {
    }

    /** Whether {@code a} and {@code b} may share a slot: both the same item with the same data. */
    public static boolean canItemStacksStack(@Nonnull class_1799 a, @Nonnull class_1799 b) {
        return !a.method_7960() && class_1799.method_31577(a, b);
    }

    /** A copy of {@code stack} holding {@code size} items; empty for a size of 0. */
    @Nonnull
    public static class_1799 copyStackWithSize(@Nonnull class_1799 stack, int size) {
        return size == 0 ? class_1799.field_8037 : stack.method_46651(size);
    }
}

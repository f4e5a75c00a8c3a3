package com.soltevan.theurgy.fabric.common.util;

import net.minecraft.class_2520;

/**
 * An object whose state is saved to and restored from an NBT tag.
 *
 * @param <T> the tag type this object writes
 */
public interface INBTSerializable<T extends class_2520> {

    /** The state as a tag; {@code null} writes nothing. */
    T serializeNBT();

    /** Restores the state from a tag that {@link #serializeNBT()} wrote. */
    void deserializeNBT(class_2520 nbt);
}

// Stand-in for the host (Fabric API screen handlers): a menu provider that supplies opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_3222;
import net.minecraft.class_3908;

/** Provides a menu of an {@link ExtendedScreenHandlerType} and its opening data. */
public interface ExtendedScreenHandlerFactory<D> extends class_3908 {
    /** The data sent to {@code player}'s client. */
    D getScreenOpeningData(class_3222 player);
}

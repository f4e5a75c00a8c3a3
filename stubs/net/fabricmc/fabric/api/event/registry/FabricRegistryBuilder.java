// Stand-in for the host (Fabric API registries): creates a mod's own registry.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.*;

/** Builds a registry. */
public final class FabricRegistryBuilder<T> {
    private final class_5321<class_2378<T>> key;

    private FabricRegistryBuilder(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    /** A builder for a simple registry under {@code key}. */
    public static <T> FabricRegistryBuilder<T> createSimple(class_5321<class_2378<T>> key) {
        return new FabricRegistryBuilder<>(key);
    }

    /** A new, empty registry. */
    public class_2370<T> buildAndRegister() {
        return new class_2370<>(key);
    }
}

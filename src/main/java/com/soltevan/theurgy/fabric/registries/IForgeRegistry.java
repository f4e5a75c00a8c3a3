package com.soltevan.theurgy.fabric.registries;

import com.soltevan.theurgy.fabric.registries.tags.ITag;

import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;

/**
 * Forge's {@code IForgeRegistry}, Fabric-side: a query view over a live vanilla {@link class_2378}.
 * Every read goes straight to the wrapped registry.
 */
public class IForgeRegistry<T> {

    private final class_2378<T> registry;

    /**
     * Package-private, so views come only from this package, like the fields of ForgeRegistries.
     */
    IForgeRegistry(class_2378<T> registry) {
        this.registry = registry;
    }

    @Nullable
    public class_2960 getKey(final T value) {
        return this.registry.method_10221(value);
    }

    @Nullable
    public T getValue(final class_2960 key) {
        return this.registry.method_10223(key);
    }

    public Set<Map.Entry<class_5321<T>, T>> getEntries() {
        return this.registry.method_29722();
    }

    public Set<class_2960> getKeys() {
        return this.registry.method_10235();
    }

    public boolean containsKey(final class_2960 key) {
        return this.registry.method_10250(key);
    }

    /**
     * The vanilla registry this view reads.
     */
    public class_2378<T> vanilla() {
        return this.registry;
    }

    /**
     * This is the key Keys.FLUID_TYPES reads for the fluid type registry.
     */
    public class_5321<? extends class_2378<T>> getRegistryKey() {
        return this.registry.method_30517();
    }

    /**
     * The tag half of the facade: tag queries only.
     */
    public TagsView<T> tags() {
        // A new view on each call; it keeps nothing but the registry, so repeated calls behave the
        // same.
        return new TagsView<>(this.registry);
    }

    public static final class TagsView<T> {
        private final class_2378<T> registry;

        private TagsView(class_2378<T> registry) {
            this.registry = registry;
        }

        /** All the {@link ITag}s of this registry, like {@code IForgeRegistry.tags().stream()}. */
        public Stream<ITag<T>> stream() {
            // Yields one fresh ITag for each tag key the registry holds at the moment the stream
            // is read.
            return this.registry.method_40273().map(key -> new ITag<>(this.registry, key));
        }

        public ITag<T> getTag(class_6862<T> key) {
            // The tag is built for any key, whether or not the registry has it.
            return new ITag<>(this.registry, key);
        }
    }
}

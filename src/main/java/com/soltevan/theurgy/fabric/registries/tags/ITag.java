package com.soltevan.theurgy.fabric.registries.tags;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.class_2378;
import net.minecraft.class_6862;
import net.minecraft.class_6880;

/**
 * A tag of a registry, read live from the registry on every call.
 */
public final class ITag<T> {

    private final class_2378<T> registry;
    private final class_6862<T> key;

    public ITag(class_2378<T> registry, class_6862<T> key) {
        this.registry = registry;
        this.key = key;
    }

    public class_6862<T> getKey() {
        return this.key;
    }

    /** The values in the tag, in the tag's order. */
    public Stream<T> stream() {
        return StreamSupport.stream(this.registry.method_40286(this.key).spliterator(), false).map(class_6880::comp_349);
    }

    public boolean isEmpty() {
        return this.stream().findAny().isEmpty();
    }

    public boolean contains(T value) {
        return this.stream().anyMatch(v -> v == value);
    }
}

package com.soltevan.theurgy.fabric.common.util;

import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * A capability value that is resolved from its supplier on first use, or absent.
 *
 * @param <T> the value type
 */
public final class LazyOptional<T> {

    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(@Nullable Supplier<T> supplier) {
        this.supplier = supplier;
    }

    /** A present optional whose value comes from {@code supplier}; empty for a null supplier. */
    public static <T> LazyOptional<T> of(@Nullable Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    /** The shared empty optional. */
    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    /** This optional under another type argument; the value itself is not checked. */
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return this.supplier != null;
    }

    /** The value, resolved once, or {@code other} when empty. */
    public T orElse(T other) {
        if (this.supplier == null)
            return other;
        if (this.value == null)
            this.value = this.supplier.get();
        return this.value;
    }
}

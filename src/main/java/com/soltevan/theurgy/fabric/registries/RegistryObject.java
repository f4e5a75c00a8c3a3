/*
 * A Supplier handle that starts unbound and gets its value later through the package-private bind.
 * Until then, get throws, while isPresent reports readiness without throwing. Equality and hashing
 * rest on the id alone, which is fixed at construction.
 */
package com.soltevan.theurgy.fabric.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_2960;

/**
 * Forge's {@code RegistryObject}: a handle handed out at {@code register(..)} time and bound to the
 * actual value once its {@link DeferredRegister} registers it.
 */
public final class RegistryObject<T> implements Supplier<T> {

    private final class_2960 id;
    /**
     * Kept apart from value because a bound value may itself be null. resolved records that bind
     * ran, and isPresent also requires a non-null value.
     */
    private T value;
    private boolean resolved;

    RegistryObject(class_2960 id) {
        this.id = id;
    }

    /**
     * A second call replaces the earlier value, and the handle stays resolved.
     */
    void bind(T value) {
        this.value = value;
        this.resolved = true;
    }

    @Override
    public T get() {
        // Reading before bind means the owning DeferredRegister has not registered yet.
        if (!this.resolved) {
            throw new IllegalStateException(
                    "RegistryObject " + this.id + " was read before it was registered. Its DeferredRegister"
                            + " has not been flushed yet - move the register(bus) call earlier, or the read"
                            + " later. (Forge resolved this ordering internally; on Fabric the order of"
                            + " the register(bus) calls IS the registration order.)");
        }
        return this.value;
    }

    public class_2960 getId() {
        return this.id;
    }

    /**
     * Returns the same id as getId; both names are offered.
     */
    public class_2960 getKey() {
        return this.id;
    }

    public boolean isPresent() {
        return this.resolved && this.value != null;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + this.id + (this.resolved ? "" : " (unresolved)") + "]";
    }

    @Override
    public boolean equals(Object other) {
        // Compares ids only, so an unbound handle and a bound handle created for the same id are
        // equal.
        return this == other || (other instanceof RegistryObject<?> that && this.id.equals(that.id));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id);
    }
}

// Stand-in for the host (Minecraft): a registry key, under its intermediary name; only what the mod calls.
package net.minecraft;

/**
 * Each call makes a new key, compared by value here, whereas Minecraft interns its registry keys
 * so that equal keys are the same object.
 */
public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(new class_2960("root"), registry);
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    public class_2960 method_29177() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> other && other.registry.equals(this.registry) && other.value.equals(this.value);
    }

    @Override
    public int hashCode() {
        return this.registry.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registry + " / " + this.value + "]";
    }
}

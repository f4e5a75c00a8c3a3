// Stand-in for the host (Minecraft): a registry, under its intermediary name; only what the mod calls.
package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    Set<class_2960> method_10235();

    boolean method_10250(class_2960 id);

    Set<Map.Entry<class_5321<T>, T>> method_29722();

    class_5321<? extends class_2378<T>> method_30517();

    /** The keys of the tags this registry holds. */
    Stream<class_6862<T>> method_40273();

    /** The entries of a tag, empty when the registry has no such tag. */
    Iterable<class_6880<T>> method_40286(class_6862<T> tag);

    /** Registers {@code value} under {@code id} and returns it. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }
}

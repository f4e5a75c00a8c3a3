// Stand-in for the host (Minecraft): a simple registry, under its intermediary name; only what the mod calls.
package net.minecraft;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<class_6862<T>, List<T>> tags = new LinkedHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * Only duplicates throw here; Minecraft's registry also throws on adding once frozen, which
     * never happens in this stub.
     */
    void add(class_2960 id, T value) {
        if (this.byId.putIfAbsent(id, value) != null)
            throw new IllegalStateException("Duplicate registration " + id + " in " + this.key);
    }

    /** Replaces the contents of a tag, as a data pack load does. */
    public void setTag(class_6862<T> tag, List<T> values) {
        this.tags.put(tag, List.copyOf(values));
    }

    @Override
    public class_2960 method_10221(T value) {
        return this.byId.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    public T method_10223(class_2960 id) {
        return this.byId.get(id);
    }

    @Override
    public Set<class_2960> method_10235() {
        return this.byId.keySet();
    }

    @Override
    public boolean method_10250(class_2960 id) {
        return this.byId.containsKey(id);
    }

    @Override
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        return this.byId.entrySet().stream()
                .map(e -> (Map.Entry<class_5321<T>, T>) new AbstractMap.SimpleImmutableEntry<>(class_5321.method_29179(this.key, e.getKey()), e.getValue()))
                .collect(Collectors.toSet());
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return this.key;
    }

    @Override
    public Stream<class_6862<T>> method_40273() {
        return this.tags.keySet().stream();
    }

    @Override
    public Iterable<class_6880<T>> method_40286(class_6862<T> tag) {
        return this.tags.getOrDefault(tag, List.of()).stream().map(v -> (class_6880<T>) () -> v).toList();
    }

    @Override
    public Iterator<T> iterator() {
        return this.byId.values().iterator();
    }
}

// Stand-in for the host (Fabric API lookup): finds an API instance for an item stack.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

/** Providers of API {@code A} for item stacks, queried with a context {@code C}; tried in registration order. */
public final class ItemApiLookup<A, C> {
    private static final Map<class_2960, ItemApiLookup<?, ?>> LOOKUPS = new ConcurrentHashMap<>();
    private final List<ItemApiProvider<A, C>> providers = new CopyOnWriteArrayList<>();

    private ItemApiLookup() {
    }

    /** The lookup named {@code id}, created on first use; the same object for the same id. */
    @SuppressWarnings("unchecked")
    public static <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        return (ItemApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, k -> new ItemApiLookup<>());
    }

    /** Finds the API for {@code stack}, or null; the first non-null provider result wins. */
    public A find(class_1799 stack, C context) {
        for (ItemApiProvider<A, C> provider : providers) {
            A api = provider.find(stack, context);
            if (api != null) return api;
        }
        return null;
    }

    /** Registers a provider for stacks of any of {@code items}. */
    public void registerForItems(ItemApiProvider<A, C> provider, class_1935... items) {
        List<class_1792> list = new ArrayList<>();
        for (class_1935 item : items) list.add(item.method_8389());
        providers.add((stack, context) -> !stack.method_7960() && list.contains(stack.method_7909()) ? provider.find(stack, context) : null);
    }

    /** Provides the API for an item stack, or null. */
    @FunctionalInterface
    public interface ItemApiProvider<A, C> {
        /** The API for {@code stack}, or null. */
        A find(class_1799 stack, C context);
    }
}

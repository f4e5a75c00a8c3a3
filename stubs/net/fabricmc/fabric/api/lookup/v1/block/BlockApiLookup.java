// Stand-in for the host (Fabric API lookup): finds an API instance for a block in a world.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

/** Providers of API {@code A} for blocks, queried with a context {@code C}; tried in registration order. */
public final class BlockApiLookup<A, C> {
    private static final Map<class_2960, BlockApiLookup<?, ?>> LOOKUPS = new ConcurrentHashMap<>();
    private final List<BlockApiProvider<A, C>> providers = new CopyOnWriteArrayList<>();

    private BlockApiLookup() {
    }

    /** The lookup named {@code id}, created on first use; the same object for the same id. */
    @SuppressWarnings("unchecked")
    public static <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        return (BlockApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, k -> new BlockApiLookup<>());
    }

    /** Finds the API at {@code pos}, reading the block state and block entity from {@code world}. */
    public A find(class_1937 world, class_2338 pos, C context) {
        return find(world, pos, null, null, context);
    }

    /** Finds the API (null if none); a null state or block entity is read from {@code world}. First non-null wins. */
    public A find(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, C context) {
        if (blockEntity == null) blockEntity = world.method_8321(pos);
        if (state == null) state = world.method_8320(pos);
        for (BlockApiProvider<A, C> provider : providers) {
            A api = provider.find(world, pos, state, blockEntity, context);
            if (api != null) return api;
        }
        return null;
    }

    /** Registers a provider for block entities whose type is one of {@code types}. */
    @SuppressWarnings("unchecked")
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, A> provider, class_2591<?>... types) {
        List<class_2591<?>> list = List.of(types);
        providers.add((world, pos, state, be, context) ->
                be != null && list.contains(be.method_11017()) ? provider.apply((T) be, context) : null);
    }

    /** Provides the API for a block, or null. */
    @FunctionalInterface
    public interface BlockApiProvider<A, C> {
        /** The API for the block at {@code pos}, or null; {@code state} and {@code blockEntity} may be null. */
        A find(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, C context);
    }
}

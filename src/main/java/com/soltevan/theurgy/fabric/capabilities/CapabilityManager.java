package com.soltevan.theurgy.fabric.capabilities;

import com.soltevan.theurgy.fabric.fluids.capability.IFluidHandler;
import com.soltevan.theurgy.fabric.items.IItemHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of {@link Capability} instances, obtained via a {@link CapabilityToken}. One instance is
 * interned per capability type.
 */
public final class CapabilityManager {

    private CapabilityManager() {
    }

    /**
     * Interned capabilities, keyed by capability type {@link Class}.
     */
    private static final Map<Class<?>, Capability<?>> CAPABILITIES = new ConcurrentHashMap<>();

    static {
        // The Forge capabilities are the ones their types intern to.
        CAPABILITIES.put(IItemHandler.class, ForgeCapabilities.ITEM_HANDLER);
        CAPABILITIES.put(IFluidHandler.class, ForgeCapabilities.FLUID_HANDLER);
    }

    /**
     * Get (interning) the {@link Capability} for the given token. Tokens of the same type return the
     * same instance.
     *
     * @param token the token naming the capability type
     * @param <T>   the capability type
     * @return the registered {@link Capability}
     */
    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        Class<T> type = token.getType();
        // computeIfAbsent on a ConcurrentHashMap runs the factory at most once per key, so
        // concurrent callers for the same type get the same instance. Keying by raw Class means
        // tokens for List<A> and List<B> share one capability.
        return (Capability<T>) CAPABILITIES.computeIfAbsent(type, k -> {
            return new Capability<>(k.getName(), k);
        });
    }

    /**
     * @return how many capabilities have been interned
     */
    public static int count() {
        return CAPABILITIES.size();
    }
}

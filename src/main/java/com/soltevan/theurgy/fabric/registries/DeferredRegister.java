package com.soltevan.theurgy.fabric.registries;

import com.soltevan.theurgy.fabric.eventbus.IEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

/**
 * Forge's {@code DeferredRegister}: collects entries for one vanilla registry and namespace, and
 * registers them all when {@link #register(IEventBus)} runs.
 */
public final class DeferredRegister<T> {

    private final class_2378<T> registry;
    private final String namespace;
    /**
     * Kept in the order register(name, supplier) was called, which is the registration order.
     */
    private final List<Entry<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(class_2378<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    /** A register for entries of {@code registry} under {@code namespace}. */
    public static <T> DeferredRegister<T> create(class_2378<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /**
     * Queues an entry; the returned handle is bound once {@link #register(IEventBus)} has run.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> handle = new RegistryObject<>(new class_2960(this.namespace, name));
        this.entries.add(new Entry<>(handle, supplier));
        return handle;
    }

    /**
     * Registers every entry into the vanilla registry in the order given, binds each handle, then
     * posts a {@link RegisterEvent} for this registry on {@code bus}.
     */
    public void register(IEventBus bus) {
        for (Entry<? extends T> entry : this.entries)
            entry.registerInto(this.registry);
        bus.post(new RegisterEvent(this.registry.method_30517()));
    }

    private record Entry<I>(RegistryObject<I> handle, Supplier<? extends I> supplier) {
        void registerInto(class_2378<? super I> registry) {
            this.handle.bind(class_2378.method_10230(registry, this.handle.getId(), this.supplier.get()));
        }
    }
}

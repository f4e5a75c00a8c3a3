package com.soltevan.theurgy.fabric.event;

import com.soltevan.theurgy.fabric.capabilities.CapabilityAttachments;
import com.soltevan.theurgy.fabric.capabilities.ICapabilityProvider;
import com.soltevan.theurgy.fabric.eventbus.Event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

/**
 * Allows listeners to attach {@link ICapabilityProvider}s to an object, using {@link #addCapability}.
 * @param <T> the type of the object capabilities are attached to
 */
public class AttachCapabilitiesEvent<T> extends Event {

    private final T object;
    /**
     * Insertion-ordered, so providers keep the order in which listeners attached them.
     */
    private final Map<class_2960, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(T object) {
        this.object = object;
    }

    public T getObject() {
        return this.object;
    }

    public Map<class_2960, ICapabilityProvider> getCapabilities() {
        // A read-only view that still reflects later additions.
        return Collections.unmodifiableMap(capabilities);
    }

    public void addCapability(class_2960 id, ICapabilityProvider provider) {
        // putIfAbsent leaves the provider already under id in place, and attach is skipped for the
        // rejected one.
        if (capabilities.putIfAbsent(id, provider) != null) {
            throw new IllegalStateException("Duplicate capability id " + id + " attached to " + object);
        }
        CapabilityAttachments.attach(object, id, provider);
    }
}

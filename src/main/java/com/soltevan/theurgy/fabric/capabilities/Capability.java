package com.soltevan.theurgy.fabric.capabilities;

import com.soltevan.theurgy.fabric.common.util.LazyOptional;

import javax.annotation.Nullable;

import net.minecraft.class_2350;

/**
 * A typed, queryable capability. Instances are obtained from {@link CapabilityManager} via a
 * {@link CapabilityToken}.
 *
 * @param <T> the capability type
 */
public class Capability<T> {

    private final String name;
    private final Class<T> type;

    /**
     * Package-private, so instances are only created inside this package. Identity (==) then
     * serves as equality between capabilities, which orEmpty relies on.
     */
    Capability(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<T> getType() {
        return type;
    }

    /**
     * Always {@code true}: every instance is created through {@link CapabilityManager#get}.
     */
    public boolean isRegistered() {
        return true;
    }

    /**
     * Returns the instance cast to the requested type when {@code toCheck} is this capability,
     * otherwise {@link LazyOptional#empty()}.
     *
     * @param toCheck  the capability being requested by the consumer
     * @param instance a lazy holding an instance that backs this capability
     * @param <R>      the consumer's requested capability type
     * @return the instance when {@code toCheck == this}, else empty
     */
    @SuppressWarnings("unchecked")
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> instance) {
        // Identity decides the match, not the type: two capabilities for the same Class still
        // differ here. The cast is unchecked and holds only when the consumer's R is this
        // capability's T.
        return this == toCheck ? instance.cast() : LazyOptional.empty();
    }

    /**
     * Queries whether {@code receiver} exposes this capability, optionally for a specific {@code side}.
     * Subclasses may override this to consult further sources after {@link #getOwnCapability}.
     *
     * @param receiver the object to query
     * @param side     the face to expose it from; {@code null} if the side is irrelevant
     * @return the capability, or empty when nothing exposes it
     */
    public LazyOptional<T> getCapability(@Nullable Object receiver, @Nullable class_2350 side) {
        // The base class has no further source, so the result is exactly that of getOwnCapability.
        return this.getOwnCapability(receiver, side);
    }

    /**
     * Queries this capability without a side.
     */
    public LazyOptional<T> getCapability(@Nullable Object receiver) {
        return this.getCapability(receiver, null);
    }

    /**
     * Asks {@code receiver}'s own {@link ICapabilityProvider} first, then any providers attached via
     * {@link CapabilityAttachments}, in attach order; empty when none of them exposes this capability.
     *
     * @param receiver the object to query
     * @param side     the face to expose it from; {@code null} if the side is irrelevant
     * @return the first present result, or empty
     */
    public final LazyOptional<T> getOwnCapability(@Nullable Object receiver, @Nullable class_2350 side) {
        // The receiver's own provider wins over attached ones. An empty own result falls through
        // to the attached providers rather than ending the search.
        if (receiver instanceof ICapabilityProvider provider) {
            LazyOptional<T> own = provider.getCapability(this, side);
            if (own.isPresent())
                return own;
        }
        // providersFor returns an empty list for null, so a null receiver reaches the final empty
        // result without error.
        for (ICapabilityProvider attached : CapabilityAttachments.providersFor(receiver)) {
            LazyOptional<T> result = attached.getCapability(this, side);
            if (result.isPresent())
                return result;
        }
        return LazyOptional.empty();
    }

    @Override
    public String toString() {
        return "Capability[" + this.name + "]";
    }
}

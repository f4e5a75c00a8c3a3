package com.soltevan.theurgy.fabric.capabilities;

import com.google.common.collect.MapMaker;
import com.soltevan.theurgy.fabric.common.util.INBTSerializable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2960;

/**
 * Attached {@link ICapabilityProvider}s. {@link Capability#getOwnCapability} walks the providers
 * attached to a receiver and returns the first non-empty result.
 *
 * <p>Providers of an {@link AttachmentTarget} are stored as a Fabric data attachment; any other
 * object is tracked in a weak identity map.
 */
public final class CapabilityAttachments {

    /** NBT key under which attached capability data is persisted on serialized targets. */
    public static final String NBT_KEY = "theurgy:AttachedCaps";

    private CapabilityAttachments() {
    }

    /**
     * copyOnDeath carries the provider store over when a target is copied after death. The
     * initializer only runs through getAttachedOrCreate.
     */
    private static final AttachmentType<Attached> PROVIDERS = AttachmentRegistry.<Attached>builder()
            .initializer(Attached::new)
            .copyOnDeath()
            .buildAndRegister(new class_2960("theurgy", "attached_capabilities"));

    /**
     * Identity-keyed fallback for providers attached to a target that is not an
     * {@link AttachmentTarget}. Weak keys so entries do not pin objects.
     */
    private static final Map<Object, Attached> BY_IDENTITY = new MapMaker().weakKeys().makeMap();

    /**
     * Plain static counter with no synchronization. It counts calls, including ones that only
     * replace a provider under an existing id.
     */
    private static int attachCalls = 0;

    /**
     * Per-target provider store, in attach order. Attaching twice under the same id replaces the provider.
     */
    public static final class Attached {
        private final Map<class_2960, ICapabilityProvider> providers = new LinkedHashMap<>();
    }

    /**
     * Returns the attached-provider store for {@code object}, or {@code null} when {@code create} is
     * false and none exists.
     */
    @Nullable
    private static Attached storeFor(Object object, boolean create) {
        if (object instanceof AttachmentTarget target) {
            // With create false no store is allocated, so queries never add empty attachments to
            // targets.
            return create ? target.getAttachedOrCreate(PROVIDERS) : target.getAttached(PROVIDERS);
        }
        // Guava weak keys compare by identity, so two equal but distinct objects get separate
        // stores.
        return create ? BY_IDENTITY.computeIfAbsent(object, k -> new Attached()) : BY_IDENTITY.get(object);
    }

    /**
     * Attach {@code provider} to {@code object} under the given {@code id}.
     */
    public static void attach(Object object, class_2960 id, ICapabilityProvider provider) {
        // put replaces any provider already under id but keeps that id's original position in the
        // attach order.
        storeFor(object, true).providers.put(id, provider);
        attachCalls++;
    }

    /**
     * Providers attached to {@code object}, in attach order. Empty when nothing has been attached.
     */
    public static Collection<ICapabilityProvider> providersFor(@Nullable Object object) {
        if (object == null) return List.of();
        Attached attached = storeFor(object, false);
        // The values view is live, not a copy; attaching to the same object while iterating it can
        // throw ConcurrentModificationException.
        return attached == null ? List.of() : attached.providers.values();
    }

    /**
     * Whether {@code object} has any attached provider.
     */
    public static boolean hasAttachments(@Nullable Object object) {
        if (object == null) return false;
        Attached attached = storeFor(object, false);
        return attached != null && !attached.providers.isEmpty();
    }

    /**
     * Writes the data of all {@link INBTSerializable} providers under {@link #NBT_KEY}, keyed by provider id.
     */
    public static void save(Object object, class_2487 out) {
        Attached attached = storeFor(object, false);
        // Nothing is written when no providers exist, so targets without attachments keep their
        // NBT unchanged.
        if (attached == null || attached.providers.isEmpty()) return;

        class_2487 attachedData = new class_2487();
        attached.providers.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) {
                class_2520 tag = serializable.serializeNBT();
                // Providers that return null get no entry, and load then leaves them untouched.
                if (tag != null) attachedData.method_10566(id.toString(), tag);
            }
        });
        if (!attachedData.method_33133())
            out.method_10566(NBT_KEY, attachedData);
    }

    /**
     * Restores the data of already attached {@link INBTSerializable} providers from {@link #NBT_KEY}.
     */
    public static void load(Object object, class_2487 in) {
        // 10 is the compound tag type id
        if (!in.method_10573(NBT_KEY, 10))
            return;

        Attached attached = storeFor(object, false);
        // Only providers already attached are filled; data under ids with no provider is ignored,
        // so attach must run before load.
        if (attached == null) return;

        class_2487 attachedData = in.method_10562(NBT_KEY);
        attached.providers.forEach((id, provider) -> {
            String key = id.toString();
            // A provider whose id has no saved entry keeps its current state.
            if (provider instanceof INBTSerializable<?> serializable && attachedData.method_10545(key)) {
                serializable.deserializeNBT(attachedData.method_10580(key));
            }
        });
    }

    /** Number of {@link #attach} calls so far. */
    public static int attachCount() {
        return attachCalls;
    }
}

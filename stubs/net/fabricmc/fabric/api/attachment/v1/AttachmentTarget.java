// Stand-in for the host (Fabric API data attachments): an object that carries attached data.
package net.fabricmc.fabric.api.attachment.v1;

import com.google.common.collect.MapMaker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/** Carries attached data, kept in a weak identity map keyed by the target. */
@SuppressWarnings("unchecked")
public interface AttachmentTarget {
    /** The value under {@code type}, or null. */
    @Nullable
    default <T> T getAttached(AttachmentType<T> type) {
        Map<AttachmentType<?>, Object> data = Store.DATA.get(this);
        return data == null ? null : (T) data.get(type);
    }

    /** The value under {@code type}, attaching the initializer's value first if absent; IllegalArgumentException without one. */
    default <T> T getAttachedOrCreate(AttachmentType<T> type) {
        if (type.initializer() == null)
            throw new IllegalArgumentException(type + " has no initializer");
        return (T) Store.DATA.computeIfAbsent(this, t -> new ConcurrentHashMap<>())
                .computeIfAbsent(type, t -> type.initializer().get());
    }
}

/** The attached data of every target; weak keys compare by identity. */
final class Store {
    static final Map<Object, Map<AttachmentType<?>, Object>> DATA = new MapMaker().weakKeys().makeMap();
}

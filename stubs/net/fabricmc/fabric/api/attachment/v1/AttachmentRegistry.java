// Stand-in for the host (Fabric API data attachments): registers attachment types by id.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.class_2960;

/** Attachment types by id. */
public final class AttachmentRegistry {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new ConcurrentHashMap<>();

    /** A builder for a new type. */
    public static <A> Builder<A> builder() {
        return new Builder<>();
    }

    /** Settings of one type. */
    public static final class Builder<A> {
        private Supplier<A> initializer;
        private boolean copyOnDeath;

        private Builder() {
        }

        /** Sets the supplier of the initial value. */
        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        /** Keeps the data when a player respawns after death. */
        public Builder<A> copyOnDeath() {
            copyOnDeath = true;
            return this;
        }

        /** Builds and registers the type; IllegalArgumentException if {@code id} is taken. */
        public AttachmentType<A> buildAndRegister(class_2960 id) {
            AttachmentType<A> type = new AttachmentType<>(id, initializer, copyOnDeath);
            if (TYPES.putIfAbsent(id, type) != null)
                throw new IllegalArgumentException("Attachment type " + id + " is already registered");
            return type;
        }
    }
}

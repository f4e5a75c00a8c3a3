// Stand-in for the host (Fabric API data attachments): a registered kind of attached data.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * A kind of attached data: its id, the supplier of its initial value (may be null) and whether a
 * player keeps it on respawn after death. Made through {@link AttachmentRegistry}.
 */
public record AttachmentType<A>(class_2960 identifier, @Nullable Supplier<A> initializer, boolean copyOnDeath) {
}

// Stand-in for the host (Fabric API client lifecycle): block entity load on the client.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2586;
import net.minecraft.class_638;

/** Client block entity callbacks. */
public final class ClientBlockEntityEvents {
    private ClientBlockEntityEvents() {
    }

    /** Fired when a block entity is loaded into the client level. */
    public static final Event<Load> BLOCK_ENTITY_LOAD = EventFactory.createArrayBacked(Load.class, ls -> (blockEntity, world) -> {
        for (Load l : ls)
            l.onLoad(blockEntity, world);
    });

    /** A block entity was loaded. */
    public interface Load {
        void onLoad(class_2586 blockEntity, class_638 world);
    }
}

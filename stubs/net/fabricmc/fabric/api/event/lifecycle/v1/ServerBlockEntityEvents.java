// Stand-in for the host (Fabric API lifecycle): block entity load on the server.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

/** Server block entity callbacks. */
public final class ServerBlockEntityEvents {
    private ServerBlockEntityEvents() {
    }

    /** Fired when a block entity is loaded into a server level. */
    public static final Event<Load> BLOCK_ENTITY_LOAD = EventFactory.createArrayBacked(Load.class, ls -> (blockEntity, world) -> {
        for (Load l : ls)
            l.onLoad(blockEntity, world);
    });

    /** A block entity was loaded. */
    public interface Load {
        void onLoad(class_2586 blockEntity, class_3218 world);
    }
}

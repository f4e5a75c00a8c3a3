// Stand-in for the host (Fabric API lifecycle): entity load on the server.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

/** Server entity callbacks. */
public final class ServerEntityEvents {
    private ServerEntityEvents() {
    }

    /** Fired when an entity is loaded into a server level. */
    public static final Event<Load> ENTITY_LOAD = EventFactory.createArrayBacked(Load.class, ls -> (entity, world) -> {
        for (Load l : ls)
            l.onLoad(entity, world);
    });

    /** An entity was loaded. */
    public interface Load {
        void onLoad(class_1297 entity, class_3218 world);
    }
}

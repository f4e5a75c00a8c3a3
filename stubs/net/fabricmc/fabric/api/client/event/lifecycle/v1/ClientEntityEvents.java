// Stand-in for the host (Fabric API client lifecycle): entity load on the client.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_638;

/** Client entity callbacks. */
public final class ClientEntityEvents {
    private ClientEntityEvents() {
    }

    /** Fired when an entity is loaded into the client level. */
    public static final Event<Load> ENTITY_LOAD = EventFactory.createArrayBacked(Load.class, ls -> (entity, world) -> {
        for (Load l : ls)
            l.onLoad(entity, world);
    });

    /** An entity was loaded. */
    public interface Load {
        void onLoad(class_1297 entity, class_638 world);
    }
}

// Stand-in for the host (Fabric API lifecycle): the common lifecycle callbacks the mod uses.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_5455;

/** Common lifecycle callbacks. */
public final class CommonLifecycleEvents {
    private CommonLifecycleEvents() {
    }

    /** Fired when tags are (re)loaded, on the server or, from a tag sync, on the client. */
    public static final Event<TagsLoaded> TAGS_LOADED = EventFactory.createArrayBacked(TagsLoaded.class, ls -> (registries, client) -> {
        for (TagsLoaded l : ls)
            l.onTagsLoaded(registries, client);
    });

    /** Tags were loaded. */
    public interface TagsLoaded {
        void onTagsLoaded(class_5455 registries, boolean client);
    }
}

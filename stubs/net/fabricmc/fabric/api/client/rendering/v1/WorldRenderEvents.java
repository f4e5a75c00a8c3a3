// Stand-in for the host (Fabric API rendering): the level render callbacks the mod uses.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/** Level render callbacks, fired in the order declared here, once a frame. */
public final class WorldRenderEvents {
    private WorldRenderEvents() {
    }

    /** Called before the level renders. */
    public static final Event<Stage> START = stage();
    /** Called after the solid, cutout mipped and cutout terrain. */
    public static final Event<Stage> BEFORE_ENTITIES = stage();
    /** Called after entities, before block entities are drawn. */
    public static final Event<Stage> AFTER_ENTITIES = stage();
    /** Called after the translucent terrain, the tripwire layer and the particles, before clouds and weather. */
    public static final Event<Stage> AFTER_TRANSLUCENT = stage();
    /** Called after weather, the last thing drawn in the level. */
    public static final Event<Stage> LAST = stage();
    /** Called after the level render is finished. */
    public static final Event<Stage> END = stage();

    /** Called before the outline of the targeted block; a listener returning false skips vanilla's outline. */
    public static final Event<BlockOutline> BLOCK_OUTLINE = EventFactory.createArrayBacked(BlockOutline.class, ls -> (context, outline) -> {
        for (BlockOutline l : ls)
            if (!l.onBlockOutline(context, outline))
                return false;
        return true;
    });

    private static Event<Stage> stage() {
        return EventFactory.createArrayBacked(Stage.class, ls -> context -> {
            for (Stage l : ls)
                l.onStage(context);
        });
    }

    /** A point of the level render. */
    public interface Stage {
        void onStage(WorldRenderContext context);
    }

    /** The block outline is about to be drawn. */
    public interface BlockOutline {
        boolean onBlockOutline(WorldRenderContext context, WorldRenderContext.BlockOutlineContext outline);
    }
}

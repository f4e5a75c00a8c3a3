package mezz.jei.fabric.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/** JEI's lifecycle event as the tag sync finds it; counts the restarts it is asked for. */
public final class JeiLifecycleEvents {
    public static int restarts;

    public static final Event<Runnable> AFTER_RECIPES_UPDATED = EventFactory.createArrayBacked(Runnable.class, ls -> () -> restarts++);
}

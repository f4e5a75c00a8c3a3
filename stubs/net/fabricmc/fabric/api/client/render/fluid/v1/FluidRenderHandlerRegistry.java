// Stand-in for the host (Fabric API fluid rendering): fluid render handlers by fluid.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3611;

/** Fluid render handlers by fluid. */
public final class FluidRenderHandlerRegistry {
    /** The registry. */
    public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();
    private final Map<class_3611, FluidRenderHandler> handlers = new ConcurrentHashMap<>();

    private FluidRenderHandlerRegistry() {
    }

    /** Sets {@code fluid}'s handler, replacing any earlier one. */
    public void register(class_3611 fluid, FluidRenderHandler handler) {
        handlers.put(fluid, handler);
    }

    /** {@code fluid}'s handler, or null. */
    public FluidRenderHandler get(class_3611 fluid) {
        return handlers.get(fluid);
    }
}

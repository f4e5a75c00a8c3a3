// Stand-in for the host (Fabric API fluid rendering): how one fluid is drawn.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.*;

import org.jetbrains.annotations.Nullable;

/** Sprites and tint of a fluid. */
public interface FluidRenderHandler {
    /** Still, flowing and optionally overlay sprites. */
    class_1058[] getFluidSprites(@Nullable class_1920 view, @Nullable class_2338 pos, class_3610 state);

    /** The tint; -1 (white) by default. */
    default int getFluidColor(@Nullable class_1920 view, @Nullable class_2338 pos, class_3610 state) {
        return -1;
    }
}

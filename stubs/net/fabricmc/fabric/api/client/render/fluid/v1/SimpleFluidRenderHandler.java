// Stand-in for the host (Fabric API fluid rendering): a fluid drawn from fixed textures and one tint.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.*;

import org.jetbrains.annotations.Nullable;

/** Still, flowing and optional overlay textures with a fixed tint. */
public class SimpleFluidRenderHandler implements FluidRenderHandler {
    private final class_1058[] sprites;
    private final int tint;

    /** Sprites from the ids (no overlay sprite when {@code overlay} is null), tinted {@code tint}. */
    public SimpleFluidRenderHandler(class_2960 still, class_2960 flowing, @Nullable class_2960 overlay, int tint) {
        sprites = Stream.of(still, flowing, overlay).filter(Objects::nonNull)
                .map(id -> new class_1058(new class_7764(id))).toArray(class_1058[]::new);
        this.tint = tint;
    }

    /** No overlay, tinted {@code tint}. */
    public SimpleFluidRenderHandler(class_2960 still, class_2960 flowing, int tint) {
        this(still, flowing, null, tint);
    }

    /** No overlay, untinted (-1). */
    public SimpleFluidRenderHandler(class_2960 still, class_2960 flowing) {
        this(still, flowing, null, -1);
    }

    @Override
    public class_1058[] getFluidSprites(@Nullable class_1920 view, @Nullable class_2338 pos, class_3610 state) {
        return sprites.clone();
    }

    @Override
    public int getFluidColor(@Nullable class_1920 view, @Nullable class_2338 pos, class_3610 state) {
        return tint;
    }
}

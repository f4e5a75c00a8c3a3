package com.soltevan.theurgy.fabric.client.fluids;

import com.soltevan.theurgy.fabric.client.extensions.common.RegisterClientExtensionsEvent;
import com.soltevan.theurgy.fabric.fluids.FluidStack;
import com.soltevan.theurgy.fabric.fluids.FluidType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1058;
import net.minecraft.class_2960;
import net.minecraft.class_3611;

/**
 * Client-side rendering data for fluid types: still &amp; flowing textures, the overlay texture and
 * the tint. Register lookups in {@link #BY_TYPE}. Fluids without a registered entry are bridged from
 * Fabric's {@link FluidRenderHandlerRegistry}, otherwise they fall back to {@link #DEFAULT}.
 */
public interface IClientFluidTypeExtensions {

    /**
     * Overrides registered here take precedence over the Fabric bridge in of(class_3611). The map
     * is concurrent, so registration and lookup can run on different threads.
     */
    Map<FluidType, IClientFluidTypeExtensions> BY_TYPE = new ConcurrentHashMap<>();

    /**
     * Returns the extensions for a fluid: the {@link #BY_TYPE} override if one was registered,
     * otherwise bridged from Fabric's {@link FluidRenderHandlerRegistry} for the fluid, falling back to
     * {@link #DEFAULT}.
     */
    static IClientFluidTypeExtensions of(class_3611 fluid) {
        var byType = BY_TYPE.get(FluidType.of(fluid));
        if (byType != null)
            return byType;
        var handler = FluidRenderHandlerRegistry.INSTANCE.get(fluid);
        // A new bridge is built on every call and never cached. Fluids with no Fabric handler get
        // DEFAULT.
        return handler == null ? DEFAULT : new FabricBacked(fluid, handler);
    }

    /**
     * Applies every {@link #BY_TYPE} entry again through
     * {@link RegisterClientExtensionsEvent#registerFluidType}, so fluids registered since then also get
     * their render handler. Runs after all registration.
     */
    static void registerAll() {
        RegisterClientExtensionsEvent event = new RegisterClientExtensionsEvent();
        BY_TYPE.forEach((type, extensions) -> event.registerFluidType(extensions, type));
    }

    /** Looks up extensions by a {@link FluidType}; defaults to {@link #DEFAULT} when none registered. */
    static IClientFluidTypeExtensions of(FluidType type) {
        // Unlike the fluid overload, this never consults the Fabric handler registry.
        return BY_TYPE.getOrDefault(type, DEFAULT);
    }

    /**
     * Keeps every interface default: null textures and opaque white tint 0xFFFFFFFF.
     */
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
    };

    /**
     * A bridge backed by a Fabric {@link FluidRenderHandler}. Texture locations come from the
     * handler's sprites (queried with a null world and position); the tint from
     * {@code getFluidColor}.
     */
    final class FabricBacked implements IClientFluidTypeExtensions {
        private final class_3611 fluid;
        private final FluidRenderHandler handler;

        FabricBacked(class_3611 fluid, FluidRenderHandler handler) {
            this.fluid = fluid;
            this.handler = handler;
        }

        @Nullable
        private class_2960 sprite(int index) {
            // Sprite order is 0 still, 1 flowing, 2 overlay. A null or too-short array, or a null
            // entry, yields null so the caller keeps its default location.
            class_1058[] sprites = this.handler.getFluidSprites(null, null, this.fluid.method_15785());
            return sprites != null && sprites.length > index && sprites[index] != null
                    ? sprites[index].method_45851().method_45816()
                    : null;
        }

        @Override
        public class_2960 getStillTexture() {
            return this.sprite(0);
        }

        @Override
        public class_2960 getFlowingTexture() {
            return this.sprite(1);
        }

        @Override
        public class_2960 getOverlayTexture() {
            return this.sprite(2);
        }

        @Override
        public int getTintColor() {
            // For example, 0x3F76E4 becomes 0xFF3F76E4, while 0x803F76E4 has alpha bits and is
            // kept as is.
            var color = this.handler.getFluidColor(null, null, this.fluid.method_15785());
            // A color without alpha bits is made fully opaque.
            return color >>> 24 == 0 ? color | 0xFF000000 : color;
        }
    }

    // spotless:off
    /** The ARGB tint color of the fluid. */
    default int getTintColor() { return 0xffffffff; }

    /** Override to modify the fluid's color based on properties of the stack in question. */
    default int getTintColor(FluidStack stack) { return getTintColor(); }

    /** If present, overrides the default location for the still fluid texture. */
    @Nullable
    default class_2960 getStillTexture() { return null; }

    /** If present, overrides the default location for the still fluid texture. */
    @Nullable
    default class_2960 getStillTexture(FluidStack stack) { return getStillTexture(); }

    /** If present, overrides the default location for the flowing fluid texture. */
    @Nullable
    default class_2960 getFlowingTexture() { return null; }

    /** If present, overrides the default location for the flowing fluid texture. */
    @Nullable
    default class_2960 getFlowingTexture(FluidStack stack) { return getFlowingTexture(); }

    /** If present, overrides the default location for the optional overlay texture. */
    @Nullable
    default class_2960 getOverlayTexture() { return null; }

    /** If present, overrides the default location for the optional overlay texture. */
    @Nullable
    default class_2960 getOverlayTexture(FluidStack stack) { return getOverlayTexture(); }
    // spotless:on
}

/*
 * Checks that client item and fluid extensions are bridged into Fabric's registries. The item
 * tests put a Recorder into a one-slot array only just before drawing, so the Fabric renderer must
 * fetch the extension's renderer at render time and not when it is registered. The fluid tests
 * register fluids under unique ids from n and check both directions: extensions turning into
 * Fabric render handlers, and Fabric handlers showing up as extensions through
 * IClientFluidTypeExtensions.of.
 */
package com.soltevan.theurgy.fabric.client;

import static org.junit.jupiter.api.Assertions.*;

import com.soltevan.theurgy.fabric.Scene;
import com.soltevan.theurgy.fabric.client.extensions.common.*;
import com.soltevan.theurgy.fabric.client.fluids.IClientFluidTypeExtensions;
import com.soltevan.theurgy.fabric.client.model.DynamicFluidContainerModel;
import com.soltevan.theurgy.fabric.common.extensions.IForgeItem;
import com.soltevan.theurgy.fabric.fluids.FluidType;
import java.util.*;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.render.fluid.v1.*;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** Jobs 11 and 12: client item and fluid extensions. */
class ClientExtensionsTest {
    /**
     * A counter for fluid ids, never reset.
     */
    static int n;
    static final FluidRenderHandlerRegistry HANDLERS = FluidRenderHandlerRegistry.INSTANCE;

    /**
     * Records every stack it is asked to render instead of drawing it.
     */
    static final class Recorder extends class_756 {
        final List<class_1799> drawn = new ArrayList<>();

        @Override
        public void method_3166(class_1799 stack, class_811 mode, class_4587 m, class_4597 v, int light, int overlay) {
            drawn.add(stack);
        }
    }

    static final class Item extends class_1792 implements IForgeItem {
        /**
         * A one-slot array lets the extension see a renderer that is set after registration.
         */
        final Recorder[] renderer = {null};

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            consumer.accept(ext(renderer));
        }
    }

    /**
     * Reads renderer[0] on each call, so it always returns the current renderer.
     */
    static IClientItemExtensions ext(Recorder[] renderer) {
        return new IClientItemExtensions() {
            public class_756 getCustomRenderer() {
                return renderer[0];
            }
        };
    }

    static class_2960 id(String s) {
        return new class_2960("test", "clientextensionstest_" + s);
    }

    static class_3611 fluid(class_3611 f) {
        // Registers f under "f0", "f1" and so on, and returns the same fluid.
        return class_2378.method_10230(class_7923.field_41173, id("f" + n++), f);
    }

    static List<class_2960> textures(class_3611 f) {
        // Reads the sprites for f.method_15785() with a null view and position, and maps each
        // sprite to its texture id.
        return Arrays.stream(HANDLERS.get(f).getFluidSprites(null, null, f.method_15785())).map(s -> s.method_45851().method_45816()).toList();
    }

    @BeforeAll
    static void start() throws Exception {
        Scene.start();
    }

    /** Renders the item through Fabric's registry with a renderer set only now; it must draw the stack. */
    static void draw(class_1792 item, Recorder[] renderer) {
        renderer[0] = new Recorder();
        var stack = new class_1799(item);
        // Fabric must hold an entry for item, and rendering it must pass the same stack instance
        // to the recorder.
        BuiltinItemRendererRegistry.INSTANCE.get(item).render(stack, class_811.field_4315, null, null, 0, 0);
        assertEquals(List.of(stack), renderer[0].drawn);
    }

    @Test
    void forgeItemRendererReachesFabric() {
        // The item is registered before ClientExtensions.registerAll is called.
        var item = class_2378.method_10230(class_7923.field_41178, id("item"), new Item());
        ClientExtensions.registerAll();
        draw(item, item.renderer);
    }

    @Test
    void registerItemRendersThroughExtension() {
        var item = new class_1792();
        Recorder[] renderer = {null};
        // Registers an extension for an item that is not in the registry.
        new RegisterClientExtensionsEvent().registerItem(ext(renderer), item);
        draw(item, renderer);
    }

    @Test
    void itemPropertyIsNotClamped() {
        var item = new class_1792();
        // The getter returns 2.5 plus seed, so seed 1 must come back as 3.5, unchanged.
        ItemPropertiesCompat.register(item, id("p"), (s, w, e, seed) -> 2.5f + seed);
        assertEquals(3.5f, class_5272.method_27878(item, id("p")).call(null, null, null, 1));
    }

    @Test
    void registerFluidTypeOverridesAndRegistersHandlers() {
        var still = fluid(new class_3611());
        // A handler already in place, with textures a and b and tint 1, that registerAll must
        // replace.
        HANDLERS.register(still, new SimpleFluidRenderHandler(id("a"), id("b"), 1));
        var ext = new IClientFluidTypeExtensions() {
            public class_2960 getStillTexture() {
                return id("still");
            }

            public int getTintColor() {
                return 0x80112233;
            }
        };
        // registerFluidType must store ext, so that of(still) returns this exact instance.
        new RegisterClientExtensionsEvent().registerFluidType(ext, FluidType.of(still));
        assertSame(ext, IClientFluidTypeExtensions.of(still));
        // Through its two overrides, flowing points back to still, and registerAll must give it
        // still's textures and tint.
        var flowing = new class_3609() {
            public class_3611 method_15751() {
                return still;
            }

            public class_3611 method_15750() {
                return this;
            }
        };
        fluid(flowing);
        // Before registerAll, flowing has no handler at all.
        assertNull(HANDLERS.get(flowing));
        IClientFluidTypeExtensions.registerAll();
        for (var f : List.of(still, flowing)) {
            // Each fluid must report two sprites, both the still texture.
            assertEquals(List.of(id("still"), id("still")), textures(f));
            // The tint must keep its 0x80 alpha.
            assertEquals(0x80112233, HANDLERS.get(f).getFluidColor(null, null, f.method_15785()));
        }
        var bare = fluid(new class_3611());
        new RegisterClientExtensionsEvent().registerFluidType(new IClientFluidTypeExtensions() {}, FluidType.of(bare));
        // An extension that overrides nothing registers no handler.
        assertNull(HANDLERS.get(bare));
    }

    @Test
    void fabricHandlersAreBridged() {
        var f = fluid(new class_3611());
        // With no handler registered, of returns DEFAULT.
        assertSame(IClientFluidTypeExtensions.DEFAULT, IClientFluidTypeExtensions.of(f));
        HANDLERS.register(f, new SimpleFluidRenderHandler(id("s"), id("f"), 0x3F76E4));
        var ext = IClientFluidTypeExtensions.of(f);
        assertEquals(Arrays.asList(id("s"), id("f"), null), Arrays.asList(ext.getStillTexture(), ext.getFlowingTexture(), ext.getOverlayTexture()));
        // 0x3F76E4 has a zero alpha and comes back as 0xFF3F76E4, while 0x803F76E4 below keeps its
        // 0x80, so only a zero alpha is filled in.
        assertEquals(0xFF3F76E4, ext.getTintColor());
        HANDLERS.register(f, new SimpleFluidRenderHandler(id("s"), id("f"), 0x803F76E4));
        // of is called again after the new registration and must see the new tint.
        assertEquals(0x803F76E4, IClientFluidTypeExtensions.of(f).getTintColor());
    }

    @Test
    void colorsTintLayerOneWithContainedFluid() {
        HANDLERS.register(Scene.WATER, new SimpleFluidRenderHandler(id("w"), id("w"), 0x3F76E4));
        var colors = new DynamicFluidContainerModel.Colors();
        // Layer 1 of a water bucket takes water's tint with full alpha; layer 0, and layer 1 of an
        // empty bucket, give -1.
        assertEquals(0xFF3F76E4, colors.getColor(new class_1799(Scene.WATER_BUCKET), 1));
        assertEquals(-1, colors.getColor(new class_1799(Scene.WATER_BUCKET), 0));
        assertEquals(-1, colors.getColor(new class_1799(Scene.BUCKET), 1));
    }
}

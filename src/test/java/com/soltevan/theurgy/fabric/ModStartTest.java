/*
 * Starts the mod once through Scene, then fires Fabric callbacks and invokers directly and checks
 * which mod events reach listeners on MinecraftForge.EVENT_BUS, and in what order. Each test
 * records what its listeners see into a local list and compares that list with an expected
 * sequence. This class never removes the listeners it adds to the shared bus, so they keep running
 * for later posts in the same run. FRAME is the one render context that every render callback here
 * receives.
 */
package com.soltevan.theurgy.fabric;

import com.soltevan.theurgy.fabric.client.event.RegisterGuiLayersEvent;
import com.soltevan.theurgy.fabric.client.event.RegisterShadersEvent;
import com.soltevan.theurgy.fabric.client.event.RenderHighlightEvent;
import com.soltevan.theurgy.fabric.client.event.RenderLevelStageEvent;
import com.soltevan.theurgy.fabric.client.event.RenderLevelStageEvent.Stage;
import com.soltevan.theurgy.fabric.common.extensions.IEntityExtension;
import com.soltevan.theurgy.fabric.common.extensions.IForgeBlockEntity;
import com.soltevan.theurgy.fabric.common.extensions.IForgeEntity;
import com.soltevan.theurgy.fabric.compat.jei.ClientTagSync;
import com.soltevan.theurgy.fabric.event.TickEvent;
import com.soltevan.theurgy.fabric.mixin.client.LevelRenderStagesMixin;
import com.soltevan.theurgy.fabric.network.PacketSplitter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientBlockEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_761;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;

import static org.junit.jupiter.api.Assertions.*;

/** The mod started through the launcher, and the events its Fabric callbacks post. */
class ModStartTest {
    private static final WorldRenderContext FRAME = new WorldRenderContext(new class_761(), new class_4587(), new class_4184(),
            ignoreFreeze -> 0.25F, null);

    /**
     * Runs once for the class; Scene.start launches only on its first call, so test classes that
     * also call it share one started mod.
     */
    @BeforeAll
    static void start() throws Exception {
        Scene.start();
    }

    /**
     * Adds a listener for type to the shared bus and returns the live list it appends what(e) to,
     * so a test reads the list after firing callbacks; the list also grows on any later matching
     * post, because the listener stays registered.
     */
    private static <T> List<T> listen(Class<? extends com.soltevan.theurgy.fabric.eventbus.Event> type, java.util.function.Function<Object, T> what) {
        List<T> seen = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(type, e -> seen.add(what.apply(e)));
        return seen;
    }

    @Test
    void theStartRegistersTheModWithTheHost() {
        assertTrue(FabricLoader.getInstance().isModLoaded("theurgy"));
        // The packet splitter's channel id must be a key in Loopback.SERVER once the launcher has
        // run the entrypoints.
        assertTrue(Loopback.SERVER.containsKey(PacketSplitter.CHANNEL));
    }

    @Test
    void cancellingTheHighlightSkipsVanillasOutline() {
        class_2338 pos = new class_2338(1, 2, 3);
        // Sets the client's hit result to a block hit at pos, so the highlight event has a target
        // to report.
        class_310.method_1551().field_1765 = new class_3965(pos);
        // With no highlight listener yet, the outline callback must return true, leaving vanilla's
        // outline in place.
        assertTrue(WorldRenderEvents.BLOCK_OUTLINE.invoker().onBlockOutline(FRAME, null));
        // This listener cancels every block highlight and records its position, so the next
        // callback must return false and the list must hold exactly pos.
        List<Object> targets = listen(RenderHighlightEvent.Block.class, e -> {
            ((RenderHighlightEvent.Block) e).setCanceled(true);
            return ((RenderHighlightEvent.Block) e).getTarget().method_17777();
        });
        assertFalse(WorldRenderEvents.BLOCK_OUTLINE.invoker().onBlockOutline(FRAME, null));
        assertEquals(List.of(pos), targets);
    }

    /** Runs the stage mixin's injections at {@code point}: a profiler section's "ldc=...", or a call's "method#ordinal". */
    private static void reach(String point) throws ReflectiveOperationException {
        // Each declared method of the mixin is read as an @Inject handler, and its first At
        // decides whether it matches point.
        for (Method injection : LevelRenderStagesMixin.class.getDeclaredMethods()) {
            At at = injection.getAnnotation(Inject.class).at()[0];
            // Cuts the method name out of the target descriptor, between the first ';' and the
            // first '(': "Lowner;method_3251(...)V" gives "method_3251".
            String target = at.target().substring(at.target().indexOf(';') + 1, at.target().indexOf('('));
            // A handler with args matches on its first arg (the "ldc=..." form); one without args
            // matches on "name#ordinal", so "method_3251#1" picks the ordinal-1 injection and
            // "method_3049#-1" one left at Mixin's default ordinal of -1.
            if (point.equals(at.args().length > 0 ? at.args()[0] : target + "#" + at.ordinal())) {
                injection.setAccessible(true);
                // The (Object) cast passes null as the one argument; without it, Java would take
                // null as the varargs array itself and pass no arguments.
                injection.invoke(new LevelRenderStagesMixin() {}, (Object) null);
            }
        }
    }

    @Test
    void aFramePostsEveryLevelStageInOrderWithThePartialTick() throws ReflectiveOperationException {
        // Records each event as "stage@partialTick", so a single list comparison checks both the
        // order and the partial tick.
        List<Object> stages = listen(RenderLevelStageEvent.class, e -> ((RenderLevelStageEvent) e).getStage() + "@" + ((RenderLevelStageEvent) e).getPartialTick());
        // The points of method_22710 in the order it reaches them, Fabric's callbacks where Fabric fires them.
        WorldRenderEvents.START.invoker().onStage(FRAME);
        reach("ldc=fog");
        reach("method_3251#0");
        reach("method_3251#1");
        WorldRenderEvents.BEFORE_ENTITIES.invoker().onStage(FRAME);
        reach("ldc=blockentities");
        WorldRenderEvents.AFTER_ENTITIES.invoker().onStage(FRAME);
        // A mid-frame check: when AFTER_ENTITIES is posted it must be the latest recorded stage,
        // so any stage declared after it must come from the points reached below.
        assertEquals(Stage.AFTER_ENTITIES + "@0.25", stages.get(stages.size() - 1), "no block entity is drawn yet");
        reach("ldc=destroyProgress");
        reach("ldc=translucent");
        reach("ldc=string");
        reach("ldc=particles");
        reach("method_3049#-1");
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().onStage(FRAME);
        WorldRenderEvents.LAST.invoker().onStage(FRAME);
        WorldRenderEvents.END.invoker().onStage(FRAME);
        // The full list must equal every Stage constant in declaration order, each at 0.25, so
        // each stage is posted exactly once and none is skipped.
        assertEquals(Arrays.stream(Stage.values()).map(stage -> stage + "@0.25").toList(), stages);
    }

    @Test
    void shadersAndClientTicksArePosted() throws IOException {
        class_2960 shader = new class_2960("test", "shader");
        // Registers shader with a fresh format and a no-op load callback; the IOException is
        // rethrown unchecked so that a failure inside the lambda still fails the test.
        MinecraftForge.EVENT_BUS.addListener(RegisterShadersEvent.class, e -> {
            try {
                e.registerShader(shader, new class_293(), program -> {
                });
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        });
        List<class_2960> registered = new ArrayList<>();
        // Fires Fabric's core-shader callback with a registrar that only records ids, so the
        // shader id reaches it only if the callback posts RegisterShadersEvent and forwards the
        // listener's registrations.
        CoreShaderRegistrationCallback.EVENT.invoker().registerShaders((id, format, onLoad) -> registered.add(id));
        assertEquals(List.of(shader), registered);

        // A start tick followed by an end tick must record START, then END.
        List<Object> phases = listen(TickEvent.ClientTickEvent.class, e -> ((TickEvent) e).phase);
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(class_310.method_1551());
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
        assertEquals(List.of(TickEvent.Phase.START, TickEvent.Phase.END), phases);
    }

    @Test
    void onlyATagLoadOnTheClientCountsAsATagSync() {
        // The generation is read first because other tests may already have raised it.
        int before = ClientTagSync.generation();
        // A tag load with the client flag false must leave the generation unchanged; the same load
        // with the flag true must raise it by exactly one.
        CommonLifecycleEvents.TAGS_LOADED.invoker().onTagsLoaded(null, false);
        assertEquals(before, ClientTagSync.generation());
        CommonLifecycleEvents.TAGS_LOADED.invoker().onTagsLoaded(null, true);
        assertEquals(before + 1, ClientTagSync.generation());
    }

    @Test
    void loadCallbacksCallTheLevelHooks() {
        List<String> hooks = new ArrayList<>();
        // A local entity that records both hooks; one ENTITY_LOAD must call onAddedToWorld before
        // onAddedToLevel.
        class Mob extends class_1297 implements IForgeEntity, IEntityExtension {
            Mob() {
                super(new class_3218());
            }

            @Override
            public void onAddedToWorld() {
                hooks.add("world");
            }

            @Override
            public void onAddedToLevel() {
                hooks.add("level");
            }
        }
        // A block entity built with a null type and null state, which only records onLoad.
        class Machine extends class_2586 implements IForgeBlockEntity {
            Machine() {
                super(null, new class_2338(0, 0, 0), null);
            }

            @Override
            public void onLoad() {
                hooks.add("load");
            }
        }
        // Each callback fires once, and the expected list fixes the order world, level, load.
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(new Mob(), new class_3218());
        ClientBlockEntityEvents.BLOCK_ENTITY_LOAD.invoker().onLoad(new Machine(), new class_638());
        assertEquals(List.of("world", "level", "load"), hooks);
    }

    @Test
    void guiLayersDrawAboveTheHotbarInRegistrationOrder() {
        List<String> drawn = new ArrayList<>();
        // The layers are registered on a fresh event instance, yet they must be drawn by the
        // static renderAboveHotbar, so the registrations are held in state shared across instances
        // and drawn in registration order.
        RegisterGuiLayersEvent event = new RegisterGuiLayersEvent();
        event.registerAboveHotbar(new class_2960("test", "first"), (graphics, delta) -> drawn.add("first"));
        event.registerAboveHotbar(new class_2960("test", "second"), (graphics, delta) -> drawn.add("second"));
        // Graphics and delta are null, which the recording layers ignore.
        RegisterGuiLayersEvent.renderAboveHotbar(null, null);
        assertEquals(List.of("first", "second"), drawn);
    }
}

/*
 * Exercises capabilities: one capability instance per type token, providers attached through
 * AttachCapabilitiesEvent with the object's own provider asked first, NBT save and load of
 * attached providers, and Fabric storage found for a block entity type. The id and be helpers draw
 * from the shared counter n, so every attachment id and block-entity position is unique and tests
 * cannot clash over earlier registrations. P is a minimal provider that answers one capability
 * with a fixed value.
 */
package com.soltevan.theurgy.fabric.capabilities;

import com.soltevan.theurgy.fabric.MinecraftForge;
import com.soltevan.theurgy.fabric.Scene;
import com.soltevan.theurgy.fabric.common.util.INBTSerializable;
import com.soltevan.theurgy.fabric.common.util.LazyOptional;
import com.soltevan.theurgy.fabric.event.AttachCapabilitiesEvent;
import com.soltevan.theurgy.fabric.fluids.capability.IFluidHandler;
import com.soltevan.theurgy.fabric.fluids.capability.StorageFluidHandler;
import com.soltevan.theurgy.fabric.items.IItemHandler;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

import static com.soltevan.theurgy.fabric.capabilities.ForgeCapabilities.*;
import static org.junit.jupiter.api.Assertions.*;

/** Capabilities, attached providers and the Fabric-backed handlers. */
class CapabilitiesTest {
    /**
     * INT and NUM come from anonymous tokens with different type arguments, so they are distinct
     * capabilities.
     */
    static final Capability<Integer> INT = CapabilityManager.get(new CapabilityToken<>() {});
    static final Capability<Number> NUM = CapabilityManager.get(new CapabilityToken<>() {});
    /**
     * A shared counter for ids and positions, never reset.
     */
    static int n;

    /** Gives {@code value} for {@code cap} only; saves an int value. */
    static class P implements ICapabilityProvider, INBTSerializable<class_2487> {
        final Capability<?> cap;
        Object value;

        P(Capability<?> cap, Object value) {
            this.cap = cap;
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        public <T> LazyOptional<T> getCapability(Capability<T> c, class_2350 side) {
            // The capability is compared by identity; any other capability gets an empty optional.
            return c == cap ? LazyOptional.of(() -> (T) value) : LazyOptional.empty();
        }

        public class_2487 serializeNBT() {
            class_2487 t = new class_2487();
            // value must be an Integer here; the cast fails for any other value, such as a
            // handler.
            t.method_10569("v", (int) value);
            return t;
        }

        public void deserializeNBT(class_2520 nbt) {
            value = ((class_2487) nbt).method_10550("v");
        }
    }

    static class_2960 id() {
        // Increments the shared n: a first call gives test:capabilitiestest_0.
        return new class_2960("test", "capabilitiestest_" + n++);
    }

    static class_2586 be(class_2591<?> type, boolean placed) {
        // Each block entity takes a fresh x from n, so no two share a position.
        class_2586 be = new class_2586(type, new class_2338(n++, 0, 0), new class_2680(new class_2248()));
        // Placed entities are added to a new level; unplaced ones have none, and
        // ownProviderWinsAndNoLevelGivesEmpty relies on that to get an empty result.
        if (placed)
            new class_1937(false).method_8438(be);
        return be;
    }

    static void attach(Object o, ICapabilityProvider p) {
        // Adds the capability on a freshly built event without posting it; the tests then read the
        // value back through the capability, so adding alone attaches it.
        new AttachCapabilitiesEvent<>(o).addCapability(id(), p);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void listenerAttachesThroughTheBus() {
        class_2586 be = be(new class_2591<>(), false);
        class_2960 id = id();
        // The listener checks the object by identity because it stays registered and sees every
        // later AttachCapabilitiesEvent post.
        MinecraftForge.EVENT_BUS.addListener(AttachCapabilitiesEvent.class, e -> {
            if (e.getObject() == be)
                e.addCapability(id, new P(INT, 5));
        });
        MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(be));
        assertEquals(5, INT.getCapability(be).orElse(0));
    }

    @Test
    void oneCapabilityPerType() {
        assertSame(INT, CapabilityManager.get(new CapabilityToken<Integer>() {}));
        assertNotSame(INT, NUM);
        // A raw token with no type argument must throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> CapabilityManager.get(new CapabilityToken() {}));
        // ITEM_HANDLER must be the same instance that a fresh IItemHandler token yields.
        assertSame(ITEM_HANDLER, CapabilityManager.get(new CapabilityToken<IItemHandler>() {}));
    }

    @Test
    void ownProviderFirstThenAttachedInOrder() {
        P own = new P(INT, 1);
        // The event is built for P itself, so own is both the object and its own provider.
        AttachCapabilitiesEvent<P> event = new AttachCapabilitiesEvent<>(own);
        class_2960 id = id();
        event.addCapability(id, new P(INT, 2));
        event.addCapability(id(), new P(NUM, 3));
        event.addCapability(id(), new P(NUM, 4));
        // Reusing id throws even though the capability differs, so ids must be unique per object.
        assertThrows(IllegalStateException.class, () -> event.addCapability(id, new P(NUM, 5)));
        // The own provider's 1 beats the attached 2, and NUM gives 3, the first attached, not 4.
        assertEquals(1, INT.getCapability(own).orElse(0));
        assertEquals(3, NUM.getCapability(own).orElse(0));
        assertFalse(FLUID_HANDLER.getCapability(own).isPresent());
    }

    @Test
    void orEmptyAnswersOnlyItsOwnCapability() {
        ICapabilityProvider provider = new ICapabilityProvider() {
            public <T> LazyOptional<T> getCapability(Capability<T> cap, class_2350 side) {
                // orEmpty hands back the given optional only when cap is INT.
                return INT.orEmpty(cap, LazyOptional.of(() -> 9));
            }
        };
        assertEquals(9, INT.getCapability(provider).orElse(0));
        assertFalse(NUM.getCapability(provider).isPresent());
    }

    @Test
    void providerDataRoundTripsThroughNbt() {
        class_2591<?> type = new class_2591<>();
        class_2586 saved = be(type, false), loaded = be(type, false);
        class_2960 id = id();
        // Both are attached under the same id, which is how load matches saved data to a provider.
        new AttachCapabilitiesEvent<>(saved).addCapability(id, new P(INT, 7));
        new AttachCapabilitiesEvent<>(loaded).addCapability(id, new P(INT, 0));
        class_2487 nbt = new class_2487();
        CapabilityAttachments.save(saved, nbt);
        CapabilityAttachments.load(loaded, nbt);
        // load must replace the 0 in loaded's provider with the 7 saved from the other entity.
        assertEquals(7, INT.getCapability(loaded).orElse(0));
        class_2487 none = new class_2487();
        CapabilityAttachments.save(be(type, false), none);
        // With nothing attached, save must leave the tag empty.
        assertTrue(none.method_33133());
    }

    @Test
    void fabricStorageFoundAndWrappedForItsSide() {
        class_2591<?> type = new class_2591<>();
        var items = new Scene.Tank<>(ItemVariant.blank(), 64);
        var fluids = new Scene.Tank<>(FluidVariant.blank(), 81000);
        // The item lookup returns storage only for field_11036 and null for every other side.
        ItemStorage.SIDED.registerForBlockEntity((b, side) -> side == class_2350.field_11036 ? items : null, type);
        FluidStorage.SIDED.registerForBlockEntity((b, side) -> fluids, type);
        class_2586 be = be(type, true);
        // The handler must wrap the very storage registered for the type, checked by identity.
        assertSame(items, ((StorageItemHandler) ITEM_HANDLER.getCapability(be, class_2350.field_11036).orElse(null)).storage());
        // For field_11033 the lookup gives null, so the capability must be absent.
        assertFalse(ITEM_HANDLER.getCapability(be, class_2350.field_11033).isPresent());
        // Asked without a side; the fluid lookup ignores the side anyway.
        assertSame(fluids, ((StorageFluidHandler) FLUID_HANDLER.getCapability(be).orElse(null)).storage());
    }

    @Test
    void ownProviderWinsAndNoLevelGivesEmpty() {
        class_2591<?> type = new class_2591<>();
        FluidStorage.SIDED.registerForBlockEntity((b, side) -> new Scene.Tank<>(FluidVariant.blank(), 1), type);
        class_2586 be = be(type, true);
        IFluidHandler mine = new StorageFluidHandler(null);
        // An attached provider must win over the Fabric storage registered for the type.
        attach(be, new P(FLUID_HANDLER, mine));
        assertSame(mine, FLUID_HANDLER.getCapability(be).orElse(null));
        // The same type, but unplaced: with no level, the result must be empty.
        assertFalse(FLUID_HANDLER.getCapability(be(type, false)).isPresent());
    }
}

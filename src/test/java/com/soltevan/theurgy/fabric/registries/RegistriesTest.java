/*
 * Checks the registry layer. DeferredRegister holds suppliers until it is registered with a bus,
 * then binds them in order before posting RegisterEvent. ForgeRegistries views read through to the
 * vanilla registries, and tag lookups follow later tag changes. Each test names its ids with the
 * registriestest_ prefix under "test", so entries from different tests don't share ids.
 */
package com.soltevan.theurgy.fabric.registries;

import static org.junit.jupiter.api.Assertions.*;

import com.soltevan.theurgy.fabric.MinecraftForge;
import com.soltevan.theurgy.fabric.fluids.FluidType;
import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Job 10: registry views, tags and deferred registration. */
class RegistriesTest {
    static class_2960 id(String path) {
        return new class_2960("test", "registriestest_" + path);
    }

    @Test
    void deferredRegisterBindsInOrderThenPosts() {
        var reg = DeferredRegister.create(class_7923.field_41178, "test");
        List<Object> seen = new ArrayList<>();
        // Each supplier logs when it runs, so seen shows the order of binding.
        var a = reg.register("registriestest_a", () -> { seen.add("a"); return new class_1792(); });
        var b = reg.register("registriestest_b", () -> { seen.add("b"); return new class_1792(); });
        // Reading an object before registration fails with an exception that names the object.
        var e = assertThrows(IllegalStateException.class, a::get);
        assertTrue(e.getMessage().startsWith("RegistryObject test:registriestest_a was read before it was registered."));
        MinecraftForge.EVENT_BUS.addListener(RegisterEvent.class, ev -> {
            // The listener adds the key only after both suppliers have run and b is bound, so the
            // key appearing third shows that the event comes after binding.
            if (b.isPresent() && seen.size() == 2)
                seen.add(ev.getRegistryKey());
        });
        reg.register(MinecraftForge.EVENT_BUS);
        assertEquals(List.of("a", "b", class_7924.field_41197), seen);
        // The bound object is the one stored in the registry, as seen through both the Forge view
        // and the vanilla registry.
        assertSame(a.get(), ForgeRegistries.ITEMS.getValue(id("a")));
        assertSame(b.get(), class_7923.field_41178.method_10223(id("b")));
    }

    @Test
    void viewsReadTheVanillaRegistries() {
        Object[][] pairs = {{ForgeRegistries.BLOCKS, class_7923.field_41175}, {ForgeRegistries.ITEMS, class_7923.field_41178},
                {ForgeRegistries.FLUIDS, class_7923.field_41173}, {ForgeRegistries.ENTITY_TYPES, class_7923.field_41177},
                {ForgeRegistries.MOB_EFFECTS, class_7923.field_41174}, {ForgeRegistries.SOUND_EVENTS, class_7923.field_41172},
                {ForgeRegistries.BLOCK_ENTITY_TYPES, class_7923.field_41181}, {ForgeRegistries.MENU_TYPES, class_7923.field_41187},
                {ForgeRegistries.RECIPE_SERIALIZERS, class_7923.field_41189}, {ForgeRegistries.RECIPE_TYPES, class_7923.field_41188},
                {ForgeRegistries.PARTICLE_TYPES, class_7923.field_41180}};
        for (Object[] p : pairs)
            assertSame(p[1], ((IForgeRegistry<?>) p[0]).vanilla());
        // An item registered straight into the vanilla registry is visible through the view.
        var item = class_2378.method_10230(class_7923.field_41178, id("item"), new class_1792());
        assertEquals(id("item"), ForgeRegistries.ITEMS.getKey(item));
        assertTrue(ForgeRegistries.ITEMS.containsKey(id("item")));
        // FLUID_TYPES is itself a registry, so the vanilla register call works on it directly.
        var type = class_2378.method_10230(ForgeRegistries.FLUID_TYPES, id("type"), new FluidType());
        assertSame(type, ForgeRegistries.FLUID_TYPES.method_10223(id("type")));
        assertEquals(new class_2960("theurgy", "fluid_type"), ForgeRegistries.Keys.FLUID_TYPES.method_29177());
    }

    @Test
    void tagsAreReadLive() {
        var key = class_6862.method_40092(class_7924.field_41197, id("tag"));
        var first = class_2378.method_10230(class_7923.field_41178, id("t1"), new class_1792());
        var second = class_2378.method_10230(class_7923.field_41178, id("t2"), new class_1792());
        var tag = ForgeRegistries.ITEMS.tags().getTag(key);
        // The tag is fetched before it has members, and it is still the live object afterward.
        assertTrue(tag.isEmpty());
        class_7923.field_41178.setTag(key, List.of(second, first));
        // Members come back in the order given to setTag, not in registration order.
        assertEquals(List.of(second, first), tag.stream().toList());
        assertTrue(tag.contains(first));
        assertTrue(ForgeRegistries.ITEMS.tags().stream().anyMatch(t -> t.getKey().equals(key)));
    }
}

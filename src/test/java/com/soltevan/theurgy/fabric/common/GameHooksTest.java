/*
 * Checks Forge-style game hooks against the Fabric-side state they read: burn times come from
 * FuelRegistry, tier lookups and drop checks come from names and block tags, data packets reach a
 * block entity's read method, and ingredient caches are dropped after a tag reload. Each test sets
 * up its own items, blocks or tags before calling the hook. The last test needs Scene.start()
 * before the lifecycle event can reach IngredientInvalidation.
 */
package com.soltevan.theurgy.fabric.common;

import com.soltevan.theurgy.fabric.Scene;
import com.soltevan.theurgy.fabric.common.crafting.IngredientInvalidation;
import com.soltevan.theurgy.fabric.common.extensions.IForgeBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Forge's game hooks over Fabric's registries. */
class GameHooksTest {
    @Test
    void burnTimeComesFromFabricsFuelRegistry() {
        class_1792 coal = new class_1792();
        class_1792 broken = new class_1792();
        // Registering a negative time shows that the hook reports a bad fuel value as 0 rather
        // than passing it through.
        FuelRegistry.INSTANCE.add(coal, 1600);
        FuelRegistry.INSTANCE.add(broken, -1);
        assertEquals(1600, ForgeHooks.getBurnTime(new class_1799(coal), null));
        // A count of 0 yields 0 even though the item has a registered time, so the hook looks at
        // the count as well as the item.
        assertEquals(0, ForgeHooks.getBurnTime(new class_1799(coal, 0), null));
        assertEquals(0, ForgeHooks.getBurnTime(new class_1799(broken), null));
        // An item that was never given to FuelRegistry also reads as 0.
        assertEquals(0, ForgeHooks.getBurnTime(new class_1799(new class_1792()), null));
    }

    @Test
    void tiersHarvestUpToTheirMiningLevel() {
        assertSame(class_1834.field_8923, TierSortingRegistry.byName(new class_2960("iron")));
        // Only the default namespace matches, so the same path under "test" finds no tier.
        assertNull(TierSortingRegistry.byName(new class_2960("test", "iron")));
        assertEquals(new class_2960("netherite"), TierSortingRegistry.getName(class_1834.field_22033));

        class_2248 ore = new class_2248();
        // Putting the block in the needs_iron_tool tag is what makes field_8923 pass and
        // field_8927 fail on the next two checks.
        class_7923.field_41175.setTag(class_6862.method_40092(class_7924.field_41254, new class_2960("needs_iron_tool")), List.of(ore));
        assertTrue(TierSortingRegistry.isCorrectTierForDrops(class_1834.field_8923, new class_2680(ore)));
        assertFalse(TierSortingRegistry.isCorrectTierForDrops(class_1834.field_8927, new class_2680(ore)));
        // A block that is in no tool-level tag passes the check for field_8922.
        assertTrue(TierSortingRegistry.isCorrectTierForDrops(class_1834.field_8922, new class_2680(new class_2248())));
    }

    @Test
    void aDataPacketWithATagIsReadByTheBlockEntity() {
        List<class_2487> read = new ArrayList<>();
        class Machine extends class_2586 implements IForgeBlockEntity {
            Machine() {
                super(null, new class_2338(0, 0, 0), null);
            }

            @Override
            public void method_11014(class_2487 nbt) {
                read.add(nbt);
            }
        }
        // The first packet carries a null tag and must not reach method_11014. Only the second
        // packet, which has a tag, is recorded, so read ends with exactly one entry.
        class_2487 tag = new class_2487();
        new Machine().onDataPacket(null, new class_2622(new class_2338(0, 0, 0), null));
        new Machine().onDataPacket(null, new class_2622(new class_2338(0, 0, 0), tag));
        assertEquals(List.of(tag), read);
    }

    @Test
    void ingredientCachesAreClearedOncePerTagReload() throws Exception {
        Scene.start();
        class_1856 ingredient = new class_1856();
        // This first check runs before any cache is set. Assigning field_9018 afterwards and
        // checking again shows that a check with no reload in between keeps the cache.
        IngredientInvalidation.checkInvalidation(ingredient);
        ingredient.field_9018 = new class_1799[0];
        IngredientInvalidation.checkInvalidation(ingredient);
        assertNotNull(ingredient.field_9018);

        // Firing the TAGS_LOADED invoker marks a reload, so the next check clears the cache to
        // null.
        CommonLifecycleEvents.TAGS_LOADED.invoker().onTagsLoaded(null, false);
        IngredientInvalidation.checkInvalidation(ingredient);
        assertNull(ingredient.field_9018);
    }
}

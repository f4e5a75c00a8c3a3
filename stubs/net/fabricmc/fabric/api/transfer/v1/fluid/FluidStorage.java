// Stand-in for the host (Fabric API transfer): the fluid storage lookups (nothing registered by default).
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

/** Access to fluid storages of blocks and items. */
public final class FluidStorage {
    /** Fluid storage of a block, queried with the side (may be null). */
    public static final BlockApiLookup<Storage<FluidVariant>, class_2350> SIDED =
            BlockApiLookup.get(new class_2960("fabric", "sided_fluid_storage"), null, class_2350.class);

    /** Fluid storage of an item, queried with the context holding it. */
    public static final ItemApiLookup<Storage<FluidVariant>, ContainerItemContext> ITEM =
            ItemApiLookup.get(new class_2960("fabric", "item_fluid_storage"), null, ContainerItemContext.class);

    private FluidStorage() {
    }
}

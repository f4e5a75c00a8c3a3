// Stand-in for the host (Fabric API transfer): the item storage lookup.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

/** Access to item storages of blocks. */
public final class ItemStorage {
    /** Item storage of a block, queried with the side (may be null). */
    public static final BlockApiLookup<Storage<ItemVariant>, class_2350> SIDED =
            BlockApiLookup.get(new class_2960("fabric", "sided_item_storage"), null, class_2350.class);

    private ItemStorage() {
    }
}

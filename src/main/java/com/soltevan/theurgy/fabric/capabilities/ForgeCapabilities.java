package com.soltevan.theurgy.fabric.capabilities;

import com.soltevan.theurgy.fabric.common.util.LazyOptional;
import com.soltevan.theurgy.fabric.fluids.capability.IFluidHandler;
import com.soltevan.theurgy.fabric.fluids.capability.StorageFluidHandler;
import com.soltevan.theurgy.fabric.items.IItemHandler;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The Forge capabilities, backed by Fabric's transfer API.
 */
public final class ForgeCapabilities {

    private ForgeCapabilities() {
    }

    /**
     * Forge item-handler capability. Falls back to {@link ItemStorage#SIDED}, wrapped in a
     * {@link StorageItemHandler}.
     */
    public static final Capability<IItemHandler> ITEM_HANDLER = new FabricBackedCapability<>(
            "forge:item_handler", IItemHandler.class, (level, ctx) -> {
        // The block entity, state and position are passed along with the level. A null side is
        // passed through unchanged from getCapability.
        Storage<ItemVariant> storage = ItemStorage.SIDED.find(ctx.level, ctx.pos, ctx.state, ctx.blockEntity, ctx.side);
        // A fresh wrapper is made on every query; no handler is cached between calls.
        return storage == null ? null : new StorageItemHandler(storage);
    });

    /**
     * Forge fluid-handler capability. Falls back to {@link FluidStorage#SIDED}, wrapped in a
     * {@link StorageFluidHandler}.
     */
    public static final Capability<IFluidHandler> FLUID_HANDLER = new FabricBackedCapability<>(
            "forge:fluid_handler", IFluidHandler.class, (level, ctx) -> {
        Storage<FluidVariant> storage = FluidStorage.SIDED.find(ctx.level, ctx.pos, ctx.state, ctx.blockEntity, ctx.side);
        return storage == null ? null : new StorageFluidHandler(storage);
    });

    /**
     * A {@link Capability} that, after the receiver's own and attached providers, resolves a Fabric
     * lookup for block entity receivers. Other receivers without such providers resolve empty.
     */
    private static final class FabricBackedCapability<T> extends Capability<T> {
        /**
         * The lambdas ignore the level argument and read the level from ctx instead; both come
         * from the same block entity.
         */
        private final BiFunction<class_1937, LookupContext, T> lookup;

        FabricBackedCapability(String name, Class<T> type, BiFunction<class_1937, LookupContext, T> lookup) {
            super(name, type);
            this.lookup = lookup;
        }

        @Override
        public LazyOptional<T> getCapability(@Nullable Object receiver, @Nullable class_2350 side) {
            // The receiver's own and attached providers take precedence over the Fabric lookup.
            LazyOptional<T> own = this.getOwnCapability(receiver, side);
            // A present result from an own or attached provider skips the Fabric lookup entirely.
            if (own.isPresent()) return own;
            // The Fabric lookup needs a level and position, which only a block entity supplies.
            if (receiver instanceof class_2586 be) {
                class_1937 level = be.method_10997();
                // A block entity not yet placed in a level has no level, so it resolves empty
                // instead of running a lookup with null.
                if (level == null) return LazyOptional.empty();
                LookupContext ctx = new LookupContext(be, side);
                T handler = lookup.apply(level, ctx);
                // The handler is resolved once, here; the LazyOptional only hands back that
                // instance, found at query time.
                return handler == null ? LazyOptional.empty() : LazyOptional.of(() -> handler);
            }
            // Entities, item stacks and other receivers get no Fabric fallback.
            return LazyOptional.empty();
        }
    }

    /**
     * The arguments of a Fabric block lookup, derived from a block entity and the queried side.
     */
    static final class LookupContext {
        final class_2680 state;
        final class_2586 blockEntity;
        final class_1937 level;
        final class_2338 pos;
        @Nullable
        final class_2350 side;

        /**
         * Fields are captured at construction, so a later move or state change of the block entity
         * is not reflected.
         */
        LookupContext(class_2586 be, @Nullable class_2350 side) {
            this.blockEntity = be;
            this.level = be.method_10997();
            this.pos = be.method_11016();
            this.state = be.method_11010();
            this.side = side;
        }
    }

}

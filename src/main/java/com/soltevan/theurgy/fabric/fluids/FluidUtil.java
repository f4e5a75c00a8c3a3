package com.soltevan.theurgy.fabric.fluids;

import com.soltevan.theurgy.fabric.capabilities.ForgeCapabilities;
import com.soltevan.theurgy.fabric.fluids.capability.FluidHandlerStorage;
import com.soltevan.theurgy.fabric.fluids.capability.IFluidHandler;
import com.soltevan.theurgy.fabric.fluids.capability.IFluidHandlerItem;
import com.soltevan.theurgy.fabric.fluids.capability.StorageFluidHandler;

import java.util.Optional;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorageUtil;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

public final class FluidUtil {

    private FluidUtil() {}

    public static Optional<IFluidHandler> getFluidHandler(class_1937 level, class_2338 pos, class_2350 side) {
        // A missing capability gives an empty Optional.
        var handler = ForgeCapabilities.FLUID_HANDLER.getCapability(level.method_8321(pos), side).orElse(null);
        return Optional.ofNullable(handler);
    }

    public static Optional<IFluidHandlerItem> getFluidHandler(class_1799 stack) {
        if (stack.method_7960())
            return Optional.empty();

        var handler = new ItemFluidHandler(stack);
        // A non-empty stack without a Fabric item fluid storage reports zero tanks and so gets no
        // handler.
        if (handler.getTanks() == 0)
            return Optional.empty();

        return Optional.of(handler);
    }

    /**
     * Lets the player interact with the given {@link IFluidHandler} using the item in the given hand.
     *
     * @return whether the interaction was successful.
     */
    public static boolean interactWithFluidHandler(class_1657 player, class_1268 interactionHand, IFluidHandler handler) {
        if (handler == null)
            return false;

        // A handler that already wraps a Fabric storage is unwrapped rather than wrapped again, so
        // the interaction goes straight to that storage.
        Storage<FluidVariant> storage = handler instanceof StorageFluidHandler foreign
                ? foreign.storage()
                : FluidHandlerStorage.of(handler);

        return FluidStorageUtil.interactWithFluidStorage(storage, player, interactionHand);
    }

    /**
     * Uses the sided Fabric {@link FluidStorage} of the block at the given position for the given side.
     *
     * @return whether the interaction was successful.
     */
    public static boolean interactWithFluidHandler(class_1657 player, class_1268 interactionHand, class_1937 level,
                                                   class_2338 pos, @Nullable class_2350 side) {
        // The side may be null. With no storage at the position, this returns false and the
        // player's item is left alone.
        Storage<FluidVariant> storage = FluidStorage.SIDED.find(level, pos, side);
        if (storage == null)
            return false;

        return FluidStorageUtil.interactWithFluidStorage(storage, player, interactionHand);
    }

    public static Optional<FluidStack> getFluidContained(class_1799 stack) {
        if (stack.method_7960()) {
            return Optional.empty();
        }

        // Query the item's Fabric fluid storage through a constant container context and
        // report the first view holding at least one millibucket.
        Storage<FluidVariant> storage = ContainerItemContext.withConstant(stack).find(FluidStorage.ITEM);
        if (storage == null) {
            return Optional.empty();
        }

        for (var view : storage.nonEmptyViews()) {
            // A view whose amount converts to 0 mB is skipped, and the first view with at least 1
            // mB wins.
            int mb = FluidType.dropletsToMb(view.getAmount());
            if (mb > 0) {
                return Optional.of(new FluidStack(view.getResource().getFluid(), mb));
            }
        }
        return Optional.empty();
    }

    /**
     * Moves fluid from {@code source} into {@code destination} by up to {@code maxAmount} millibuckets.
     * The amount is first simulated on both sides, then drained from the source and filled into the destination.
     *
     * @param doTransfer whether to execute the transfer, or simulate it.
     * @return the fluid successfully moved, or empty
     */
    public static FluidStack tryFluidTransfer(IFluidHandler destination, IFluidHandler source, int maxAmount, boolean doTransfer) {
        // Simulate the source first, then the destination, so the amount moved is the smaller of
        // what each side allows. For example, maxAmount 500 and a destination accepting 300 gives
        // 300.
        var drainable = source.drain(maxAmount, IFluidHandler.FluidAction.SIMULATE);
        if (drainable.isEmpty())
            return FluidStack.EMPTY;

        int fillable = destination.fill(drainable, IFluidHandler.FluidAction.SIMULATE);
        if (fillable <= 0)
            return FluidStack.EMPTY;

        // Keeps the drained fluid but uses the amount the destination accepted.
        var toMove = drainable.copyWithAmount(fillable);
        if (!doTransfer)
            return toMove;

        // Drain by stack rather than by amount, so only the simulated fluid is taken.
        var drained = source.drain(toMove, IFluidHandler.FluidAction.EXECUTE);
        if (drained.isEmpty())
            return FluidStack.EMPTY;

        int filled = destination.fill(drained, IFluidHandler.FluidAction.EXECUTE);
        // The returned amount is what the destination actually filled.
        return drained.copyWithAmount(filled);
    }
}

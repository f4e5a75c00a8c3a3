// Stand-in for the host (Fabric API transfer): player interaction with fluid storages.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1268;
import net.minecraft.class_1657;

/** Fluid helpers. */
public final class FluidStorageUtil {
    private FluidStorageUtil() {
    }

    /**
     * Empties the held item's fluid storage into {@code storage}, else fills it from {@code storage}, moving as much
     * of the first fluid that moves as both accept. Returns whether anything moved (the change is then committed).
     */
    public static boolean interactWithFluidStorage(Storage<FluidVariant> storage, class_1657 player, class_1268 hand) {
        Storage<FluidVariant> held = ContainerItemContext.ofPlayerHand(player, hand).find(FluidStorage.ITEM);
        if (held == null) return false;
        try (Transaction transaction = Transaction.openOuter()) {
            if (moveFirst(held, storage, transaction) || moveFirst(storage, held, transaction)) {
                transaction.commit();
                return true;
            }
            return false;
        }
    }

    /** Moves the first fluid of {@code from} that {@code to} accepts, view by view; true if any moved. */
    private static boolean moveFirst(Storage<FluidVariant> from, Storage<FluidVariant> to, Transaction transaction) {
        List<StorageView<FluidVariant>> views = new ArrayList<>();
        from.nonEmptyViews().forEach(views::add);
        FluidVariant moving = null;
        for (StorageView<FluidVariant> view : views) {
            if (view.isResourceBlank() || (moving != null && !view.getResource().equals(moving))) continue;
            FluidVariant fluid = view.getResource();
            try (Transaction step = transaction.openNested()) {
                long available;
                try (Transaction probe = step.openNested()) {
                    available = view.extract(fluid, Long.MAX_VALUE, probe);
                }
                long accepted = available > 0 ? to.insert(fluid, available, step) : 0;
                if (accepted > 0 && view.extract(fluid, accepted, step) == accepted) {
                    step.commit();
                    moving = fluid;
                }
            }
        }
        return moving != null;
    }
}

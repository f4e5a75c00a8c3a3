/*
 * Test fixtures set up when the class initializes: two fluids registered under test ids, two
 * bucket items, and a Bucket storage that the static block registers with Fabric's
 * FluidStorage.ITEM lookup for both buckets. Bucket holds no state of its own: it reads which item
 * sits in its ContainerItemContext and fills or empties by exchanging that item inside the
 * caller's transaction. Tank is a generic single-slot storage that snapshots itself per
 * transaction, so an aborted transaction restores its resource and amount. start launches the mod
 * at most once per JVM under the class lock, and player builds a fresh server player.
 */
package com.soltevan.theurgy.fabric;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3611;
import net.minecraft.class_7923;
import net.minecraft.class_2378;
import net.minecraft.server.MinecraftServer;

/**
 * Test scenery shared by the tests: water and lava fluids, buckets that hold water through Fabric's item
 * lookup, a transactional tank, a server player, and the mod started once through the launcher.
 */
public final class Scene {
    /**
     * Registered when Scene is initialized, so every test class that touches Scene shares these
     * same fluid instances.
     */
    public static final class_3611 WATER = class_2378.method_10230(class_7923.field_41173, new class_2960("test", "water"), new class_3611());
    public static final class_3611 LAVA = class_2378.method_10230(class_7923.field_41173, new class_2960("test", "lava"), new class_3611());
    public static final class_1792 BUCKET = new class_1792(16);
    public static final class_1792 WATER_BUCKET = new class_1792(1);
    /** Droplets in a bucket. */
    public static final long BUCKET_DROPLETS = 81000;
    /**
     * Read and written only inside the synchronized start, so only the first caller launches.
     */
    private static boolean started;

    static {
        // Both items get the same provider; Bucket tells empty from full by the item in its
        // context, not by which item the lookup matched.
        FluidStorage.ITEM.registerForItems((stack, context) -> new Bucket(context), BUCKET, WATER_BUCKET);
    }

    private Scene() {
    }

    /** Runs the mod's entrypoints once, as the launcher does at the start. */
    public static synchronized void start() throws Exception {
        // started is set before the launch, so if the launch throws, later calls return at once
        // and do not try again.
        if (!started) {
            started = true;
            Launcher.main(new String[0]);
        }
    }

    /** A new server player, in a new server level. */
    public static class_3222 player() {
        // Each call builds a new server, level and random UUID, so no two players share an
        // identity.
        return new class_3222(new MinecraftServer(), new class_1937(false), new GameProfile(UUID.randomUUID(), "tester"));
    }

    /** A bucket item storage: one whole bucket of water or nothing; filling or emptying swaps the item. */
    private record Bucket(ContainerItemContext context) implements SingleSlotStorage<FluidVariant> {
        /**
         * Full means the context currently holds WATER_BUCKET; every other method derives its
         * answer from this check.
         */
        private boolean full() {
            return this.context.getItemVariant().getItem() == WATER_BUCKET;
        }

        @Override
        public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            // All or nothing: it needs an empty bucket, water, and a maxAmount of at least 81000
            // (40500 gives 0), and it reports 81000 only if exactly one item is exchanged for
            // WATER_BUCKET; the && chain stops before exchanging when any earlier check fails.
            return !full() && resource.isOf(WATER) && maxAmount >= BUCKET_DROPLETS
                    && this.context.exchange(ItemVariant.of(WATER_BUCKET), 1, transaction) == 1 ? BUCKET_DROPLETS : 0;
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            // The mirror of insert: a full bucket, water, at least 81000 asked for, and exactly
            // one item exchanged back to BUCKET.
            return full() && resource.isOf(WATER) && maxAmount >= BUCKET_DROPLETS
                    && this.context.exchange(ItemVariant.of(BUCKET), 1, transaction) == 1 ? BUCKET_DROPLETS : 0;
        }

        @Override
        public boolean isResourceBlank() {
            return !full();
        }

        @Override
        public FluidVariant getResource() {
            // An empty bucket reports the blank variant rather than water.
            return full() ? FluidVariant.of(WATER) : FluidVariant.blank();
        }

        @Override
        public long getAmount() {
            return full() ? BUCKET_DROPLETS : 0;
        }

        @Override
        public long getCapacity() {
            // The capacity stays one bucket even when the bucket is empty.
            return BUCKET_DROPLETS;
        }
    }

    /** A slot of one resource up to a capacity, rolled back with aborted transactions. */
    public static final class Tank<T extends TransferVariant<?>> extends SnapshotParticipant<Object[]> implements SingleSlotStorage<T> {
        /**
         * Kept so that extract can reset the slot to blank once it empties.
         */
        private final T blank;
        private final long capacity;
        /**
         * Public so tests can set or read the contents directly; such writes do not go through
         * updateSnapshots and are not rolled back.
         */
        public T resource;
        public long amount;

        public Tank(T blank, long capacity) {
            this.blank = blank;
            this.resource = blank;
            this.capacity = capacity;
        }

        @Override
        public long insert(T variant, long maxAmount, TransactionContext transaction) {
            // A non-blank tank refuses any other variant, while a blank tank takes any variant.
            if (!this.resource.isBlank() && !this.resource.equals(variant))
                return 0;
            // Moves at most the free room: capacity 64, amount 60 and maxAmount 10 give 4.
            long moved = Math.min(maxAmount, this.capacity - this.amount);
            if (moved > 0) {
                // The snapshot is taken before mutating, so an aborted transaction restores the
                // old resource and amount; when nothing moves, nothing is snapshotted.
                this.updateSnapshots(transaction);
                this.resource = variant;
                this.amount += moved;
            }
            return moved;
        }

        @Override
        public long extract(T variant, long maxAmount, TransactionContext transaction) {
            if (this.resource.isBlank() || !this.resource.equals(variant))
                return 0;
            // Takes at most what is held: amount 10 and maxAmount 25 give 10, and the tank goes
            // blank.
            long moved = Math.min(maxAmount, this.amount);
            if (moved > 0) {
                this.updateSnapshots(transaction);
                this.amount -= moved;
                // Resetting to blank at zero lets a different variant be inserted next.
                if (this.amount == 0)
                    this.resource = this.blank;
            }
            return moved;
        }

        @Override
        public boolean isResourceBlank() {
            return this.resource.isBlank();
        }

        @Override
        public T getResource() {
            return this.resource;
        }

        @Override
        public long getAmount() {
            return this.amount;
        }

        @Override
        public long getCapacity() {
            return this.capacity;
        }

        @Override
        protected Object[] createSnapshot() {
            // Captures both fields; the amount is boxed to a Long.
            return new Object[]{this.resource, this.amount};
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void readSnapshot(Object[] snapshot) {
            this.resource = (T) snapshot[0];
            // The cast unboxes the Long that createSnapshot stored.
            this.amount = (long) snapshot[1];
        }
    }
}

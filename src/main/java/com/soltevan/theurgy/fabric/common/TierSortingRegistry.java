package com.soltevan.theurgy.fabric.common;

import java.util.List;

import net.fabricmc.fabric.api.mininglevel.v1.MiningLevelManager;
import net.minecraft.class_1832;
import net.minecraft.class_1834;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Fabric shim for Forge's {@code TierSortingRegistry}. Only the vanilla tiers are known; whether a
 * tier can harvest a block is decided by Fabric's {@link MiningLevelManager}.
 */
public final class TierSortingRegistry {

    private TierSortingRegistry() {
    }

    /**
     * Names use the default namespace, so byName matches only ids in that same namespace, eg
     * "wood" but not a differently namespaced "wood".
     */
    private record Named(class_2960 name, class_1832 tier) {
    }

    /**
     * The vanilla tiers with their names.
     */
    private static final List<Named> TIERS = List.of(
            new Named(new class_2960("wood"), class_1834.field_8922),
            new Named(new class_2960("stone"), class_1834.field_8927),
            new Named(new class_2960("iron"), class_1834.field_8923),
            new Named(new class_2960("diamond"), class_1834.field_8930),
            new Named(new class_2960("netherite"), class_1834.field_22033),
            new Named(new class_2960("gold"), class_1834.field_8929));

    /**
     * The registered name of {@code tier}, or {@code null} if it is not a known tier.
     */
    @Nullable
    public static class_2960 getName(class_1832 tier) {
        // Linear scan of six entries by identity, so any tier object not listed in TIERS,
        // including modded tiers, returns null.
        for (Named named : TIERS) {
            if (named.tier() == tier) {
                return named.name();
            }
        }
        return null;
    }

    /** The tier registered under {@code name}, or {@code null} if none. */
    @Nullable
    public static class_1832 byName(class_2960 name) {
        for (Named named : TIERS) {
            // equals compares the full id, so the same path under another namespace does not
            // match.
            if (named.name().equals(name)) {
                return named.tier();
            }
        }
        return null;
    }

    /** Whether {@code tier} is one of the known vanilla tiers. */
    public static boolean isTierSorted(class_1832 tier) {
        return getName(tier) != null;
    }

    /**
     * Whether a tool of {@code tier} can harvest {@code state}: the block's required mining level must
     * not exceed the tier's level.
     */
    public static boolean isCorrectTierForDrops(class_1832 tier, class_2680 state) {
        // TIERS is not consulted, so unlisted tiers still work here even though isTierSorted is
        // false for them. Equal levels pass: a required level of 2 with a tier level of 2 can
        // harvest.
        return MiningLevelManager.getRequiredMiningLevel(state) <= tier.method_8024();
    }
}

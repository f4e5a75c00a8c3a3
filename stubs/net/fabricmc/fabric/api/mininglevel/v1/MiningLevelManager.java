// Stand-in for the host (Fabric API mining levels): the tool level a block needs, from block tags.
package net.fabricmc.fabric.api.mininglevel.v1;

import net.minecraft.*;

/** Required mining levels. */
public final class MiningLevelManager {
    private static final String[] TAGS = {"needs_stone_tool", "needs_iron_tool", "needs_diamond_tool"};

    /** The highest level (stone 1, iron 2, diamond 3) whose minecraft:needs_*_tool tag holds the block, else 0. */
    public static int getRequiredMiningLevel(class_2680 state) {
        int level = 0;
        for (int i = 0; i < TAGS.length; i++)
            for (var e : class_7923.field_41175.method_40286(class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", TAGS[i]))))
                if (e.comp_349() == state.method_26204())
                    level = i + 1;
        return level;
    }
}

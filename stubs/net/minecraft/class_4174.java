// Stand-in for the host (Minecraft): a food component, under its intermediary name; only what the mod calls.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Food built here holds only hunger, saturation and effects; the real builder also offers other
 * settings, such as marking food as always edible.
 */
public class class_4174 {
    private final int hunger;
    private final float saturation;
    private final List<Pair<class_1293, Float>> effects;

    private class_4174(int hunger, float saturation, List<Pair<class_1293, Float>> effects) {
        this.hunger = hunger;
        this.saturation = saturation;
        this.effects = effects;
    }

    public int method_19230() {
        return this.hunger;
    }

    public float method_19231() {
        return this.saturation;
    }

    /** The effects with the chance of each. */
    public List<Pair<class_1293, Float>> method_19235() {
        return this.effects;
    }

    public static class class_4175 {
        private int hunger;
        private float saturation;
        private final List<Pair<class_1293, Float>> effects = new ArrayList<>();

        public class_4175 method_19238(int hunger) {
            this.hunger = hunger;
            return this;
        }

        public class_4175 method_19237(float saturation) {
            this.saturation = saturation;
            return this;
        }

        public class_4175 method_19239(class_1293 effect, float chance) {
            this.effects.add(Pair.of(effect, chance));
            return this;
        }

        public class_4174 method_19242() {
            return new class_4174(this.hunger, this.saturation, List.copyOf(this.effects));
        }
    }
}

// Stand-in for the host (Fabric API): furnace burn times of items.
package net.fabricmc.fabric.api.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

/** Burn times in ticks, by item. */
public final class FuelRegistry {
    /** The registry. */
    public static final FuelRegistry INSTANCE = new FuelRegistry();
    private final Map<class_1792, Integer> ticks = new ConcurrentHashMap<>();

    private FuelRegistry() {
    }

    /** {@code item}'s burn time, or null if unregistered. */
    public Integer get(class_1935 item) {
        return ticks.get(item.method_8389());
    }

    /** Sets {@code item}'s burn time. */
    public void add(class_1935 item, Integer time) {
        ticks.put(item.method_8389(), time);
    }
}

// Stand-in for the host (Minecraft): the item model property registry, under its intermediary name; only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> PROPERTIES = new HashMap<>();

    private class_5272() {
    }

    public static void method_27879(class_1792 item, class_2960 id, class_6395 property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(id, property);
    }

    public static class_1800 method_27878(class_1792 item, class_2960 id) {
        return PROPERTIES.getOrDefault(item, Map.of()).get(id);
    }
}

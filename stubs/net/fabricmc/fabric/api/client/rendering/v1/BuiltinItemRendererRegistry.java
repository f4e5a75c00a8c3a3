// Stand-in for the host (Fabric API rendering): items drawn by code instead of a model.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.*;

/** Item renderers by item. */
public final class BuiltinItemRendererRegistry {
    /** The registry. */
    public static final BuiltinItemRendererRegistry INSTANCE = new BuiltinItemRendererRegistry();
    private final Map<class_1792, DynamicItemRenderer> renderers = new ConcurrentHashMap<>();

    private BuiltinItemRendererRegistry() {
    }

    /** Sets {@code item}'s renderer; IllegalArgumentException if it has one. */
    public void register(class_1935 item, DynamicItemRenderer renderer) {
        if (renderers.putIfAbsent(item.method_8389(), renderer) != null)
            throw new IllegalArgumentException("Item " + item.method_8389() + " already has a builtin renderer");
    }

    /** {@code item}'s renderer, or null. */
    public DynamicItemRenderer get(class_1935 item) {
        return renderers.get(item.method_8389());
    }

    /** Draws an item stack. */
    public interface DynamicItemRenderer {
        /** Draws {@code stack}. */
        void render(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);
    }
}

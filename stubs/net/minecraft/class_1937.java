// Stand-in for the host (Minecraft): a level, under its intermediary name; only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final class_5455 registries = new class_5455() {
    };

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public class_2586 method_8321(class_2338 pos) {
        return this.blockEntities.get(pos);
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2586 be = this.method_8321(pos);
        return be == null ? null : be.method_11010();
    }

    /** Adds a block entity at its own position. */
    public void method_8438(class_2586 be) {
        be.method_31662(this);
        this.blockEntities.put(be.method_11016(), be);
    }

    public class_5455 method_30349() {
        return this.registries;
    }
}

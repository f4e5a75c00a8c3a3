// Stand-in for the host (Minecraft): an NBT compound, under its intermediary name; only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override
    public byte method_10711() {
        return 10;
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return this.entries.put(key, element);
    }

    public class_2520 method_10580(String key) {
        return this.entries.get(key);
    }

    public boolean method_10545(String key) {
        return this.entries.containsKey(key);
    }

    /** Whether {@code key} holds an element of the given type id. */
    public boolean method_10573(String key, int type) {
        class_2520 element = this.entries.get(key);
        return element != null && element.method_10711() == type;
    }

    /** The compound under {@code key}, or a new empty one. */
    public class_2487 method_10562(String key) {
        return this.entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public void method_10569(String key, int value) {
        this.entries.put(key, new class_2497(value));
    }

    public int method_10550(String key) {
        return this.entries.get(key) instanceof class_2497 value ? value.method_10701() : 0;
    }

    public boolean method_33133() {
        return this.entries.isEmpty();
    }
}

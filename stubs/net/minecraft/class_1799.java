// Stand-in for the host (Minecraft): an item stack, under its intermediary name; only what the mod calls.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return this.item;
    }

    public int method_7947() {
        return this.method_7960() ? 0 : this.count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public int method_7914() {
        return this.item == null ? 64 : this.item.method_7882();
    }

    public boolean method_7960() {
        return this.item == null || this.count <= 0;
    }

    public class_1799 method_7972() {
        return this.method_7960() ? field_8037 : new class_1799(this.item, this.count);
    }

    public class_1799 method_46651(int count) {
        return this.method_7960() ? field_8037 : new class_1799(this.item, count);
    }

    public void method_7933(int amount) {
        this.count += amount;
    }

    public void method_7934(int amount) {
        this.count -= amount;
    }

    /** Sets the pickup bobbing animation time; the stand-in keeps no animation. */
    public void method_7912(int time) {
    }

    /** Same item and components; the stand-in's stacks have no components. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.item == b.item;
    }

    @Override
    public String toString() {
        return this.method_7947() + " " + this.item;
    }
}

// Stand-in for the host (Fabric API transfer): an item kind (the stand-in's stacks carry no components).
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.Objects;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

/** An immutable item kind; equal when the items are the same. */
public final class ItemVariant implements TransferVariant<class_1792> {
    private final class_1792 item;

    private ItemVariant(class_1792 item) {
        this.item = item;
    }

    /** The blank variant (no item). */
    public static ItemVariant blank() {
        return new ItemVariant(null);
    }

    /** The variant of the stack's item; blank for an empty stack. */
    public static ItemVariant of(class_1799 stack) {
        return stack.method_7960() ? blank() : of(stack.method_7909());
    }

    /** The variant of {@code item}; blank for null. */
    public static ItemVariant of(class_1935 item) {
        return new ItemVariant(item == null ? null : item.method_8389());
    }

    /** The item; null when blank (the stand-in has no air item). */
    public class_1792 getItem() {
        return item;
    }

    @Override
    public class_1792 getObject() {
        return item;
    }

    @Override
    public boolean isBlank() {
        return item == null;
    }

    /** True if the stack holds this item; blank matches empty stacks. */
    public boolean matches(class_1799 stack) {
        return isBlank() ? stack.method_7960() : !stack.method_7960() && stack.method_7909() == item;
    }

    /** A stack of 1; empty when blank. */
    public class_1799 toStack() {
        return toStack(1);
    }

    /** A stack of {@code count}; empty when blank. */
    public class_1799 toStack(int count) {
        return isBlank() ? class_1799.field_8037 : new class_1799(item, count);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemVariant other && other.item == item;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(item);
    }

    @Override
    public String toString() {
        return "ItemVariant{" + item + "}";
    }
}

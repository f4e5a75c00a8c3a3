package com.soltevan.theurgy.fabric.items.wrapper;

import com.soltevan.theurgy.fabric.items.IItemHandler;

import net.minecraft.class_1799;
import net.minecraft.class_9695;

/**
 * Wraps a {@link IItemHandler} for usage as a {@link class_9695}, e.g. in crafting.
 */
public class RecipeWrapper implements class_9695 {
    /**
     * Each call reads the handler directly, so later changes to it show through.
     */
    protected final IItemHandler inv;

    public RecipeWrapper(IItemHandler inv) {
        this.inv = inv;
    }

    @Override
    public int method_59983() {
        return this.inv.getSlots();
    }

    @Override
    public class_1799 method_59984(int pSlot) {
        return this.inv.getStackInSlot(pSlot);
    }
}

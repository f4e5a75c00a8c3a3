/*
 * Reads a class_1856 subtype from a class_2540 buffer or from JSON, and writes one back to a
 * buffer.
 */
package com.soltevan.theurgy.fabric.common.crafting;

import com.google.gson.JsonObject;

import net.minecraft.class_1856;
import net.minecraft.class_2540;

public interface IIngredientSerializer<T extends class_1856> {

    T parse(class_2540 buf);

    T parse(JsonObject json);

    void write(class_2540 buf, T ingredient);
}

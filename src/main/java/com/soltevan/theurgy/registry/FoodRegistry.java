/*
 * Holds one shared food value, built once at class load, with a status effect attached at a 0.5
 * chance.
 */
package com.soltevan.theurgy.registry;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_4174;

public class FoodRegistry {

    public static final class_4174 ALCHEMICAL_SALT = new class_4174.class_4175().method_19238(2)
            .method_19237(0.2F)
            .method_19239(new class_1293(class_1294.field_5916, 100, 1), 0.5F)
            .method_19242();

}

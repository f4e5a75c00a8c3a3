/*
 * Exposes Forge-style registry access on Fabric as static constants. It offers eleven
 * IForgeRegistry views, each wrapping one vanilla registry from class_7923, plus a mod-owned
 * FluidType registry that is created and registered when this class initializes. The nested Keys
 * class offers registry keys, and one of them is read back from that new registry. Every member is
 * static, and the class cannot be instantiated.
 */
package com.soltevan.theurgy.fabric.registries;

import com.soltevan.theurgy.fabric.fluids.FluidType;

import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.minecraft.class_1291;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1865;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2591;
import net.minecraft.class_2941;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3611;
import net.minecraft.class_3917;
import net.minecraft.class_3956;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Stands in for Forge's {@code ForgeRegistries}: each field wraps the matching vanilla registry in an
 * {@link IForgeRegistry} view.
 */
public final class ForgeRegistries {

    /**
     * Private, so the class serves only through its static fields.
     */
    private ForgeRegistries() {
    }

    /**
     * Each view stores a reference to the registry rather than a copy, so entries registered after
     * this class loads are still seen through it.
     */
    public static final IForgeRegistry<class_2248> BLOCKS = new IForgeRegistry<>(class_7923.field_41175);
    public static final IForgeRegistry<class_1792> ITEMS = new IForgeRegistry<>(class_7923.field_41178);
    public static final IForgeRegistry<class_3611> FLUIDS = new IForgeRegistry<>(class_7923.field_41173);
    public static final IForgeRegistry<class_1299<?>> ENTITY_TYPES = new IForgeRegistry<>(class_7923.field_41177);
    public static final IForgeRegistry<class_1291> MOB_EFFECTS = new IForgeRegistry<>(class_7923.field_41174);
    public static final IForgeRegistry<class_3414> SOUND_EVENTS = new IForgeRegistry<>(class_7923.field_41172);
    public static final IForgeRegistry<class_2591<?>> BLOCK_ENTITY_TYPES = new IForgeRegistry<>(class_7923.field_41181);
    public static final IForgeRegistry<class_3917<?>> MENU_TYPES = new IForgeRegistry<>(class_7923.field_41187);
    public static final IForgeRegistry<class_1865<?>> RECIPE_SERIALIZERS = new IForgeRegistry<>(class_7923.field_41189);
    public static final IForgeRegistry<class_3956<?>> RECIPE_TYPES = new IForgeRegistry<>(class_7923.field_41188);
    public static final IForgeRegistry<class_2396<?>> PARTICLE_TYPES = new IForgeRegistry<>(class_7923.field_41180);

    /**
     * The registry every {@code FluidType} registers into, created as a simple Fabric registry.
     */
    public static final class_2378<FluidType> FLUID_TYPES = (class_2378) FabricRegistryBuilder
            .createSimple(class_5321.method_29180(new class_2960("theurgy", "fluid_type")))
            .buildAndRegister();

    /**
     * Holds registry keys rather than registries, for code that identifies a registry by its key,
     * such as the key a RegisterEvent carries.
     */
    public static final class Keys {
        private Keys() {
        }

        /**
         * Taken from the built registry, so this key always matches it. Reading
         * ForgeRegistries.FLUID_TYPES here runs the outer class's initializer first if needed, so
         * the registry exists before its key is read. The raw cast only bridges the generic types.
         */
        public static final class_5321<class_2378<FluidType>> FLUID_TYPES = (class_5321) ForgeRegistries.FLUID_TYPES.method_30517();
        /**
         * Data serializers for synched entity data.
         */
        public static final class_5321<class_2378<class_2941<?>>> ENTITY_DATA_SERIALIZERS = class_5321
                .method_29180(new class_2960("forge", "entity_data_serializers"));

        /**
         * The registry recipe serializers belong to; on Fabric this is the vanilla recipe serializer registry.
         */
        public static final class_5321<class_2378<class_1865<?>>> RECIPE_SERIALIZERS = class_7924.field_41216;
    }
}

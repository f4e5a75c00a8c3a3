// Stand-in for the host (Minecraft): the built-in registries, under its intermediary name; only what the mod calls.
package net.minecraft;

/**
 * All of these are plain class_2370 registries; in Minecraft the block, item and fluid registries
 * are defaulted ones that fall back to air or empty.
 */
public final class class_7923 {
    private class_7923() {
    }

    public static final class_2370<class_2248> field_41175 = new class_2370<>(class_7924.field_41254);
    public static final class_2370<class_1792> field_41178 = new class_2370<>(class_7924.field_41197);
    public static final class_2370<class_3611> field_41173 = new class_2370<>(class_7924.field_41270);
    public static final class_2370<class_1299<?>> field_41177 = create("entity_type");
    public static final class_2370<class_1291> field_41174 = create("mob_effect");
    public static final class_2370<class_3414> field_41172 = create("sound_event");
    public static final class_2370<class_2591<?>> field_41181 = create("block_entity_type");
    public static final class_2370<class_3917<?>> field_41187 = create("menu");
    public static final class_2370<class_1865<?>> field_41189 = new class_2370<>(class_7924.field_41216);
    public static final class_2370<class_3956<?>> field_41188 = create("recipe_type");
    public static final class_2370<class_2396<?>> field_41180 = create("particle_type");

    private static <T> class_2370<T> create(String name) {
        return new class_2370<>(class_5321.method_29180(new class_2960(name)));
    }
}

// Stand-in for the host (Minecraft): a player, under its intermediary name; only what the mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final GameProfile profile;
    /**
     * Starts as a typeless menu with sync id 0, not the player's own inventory menu as in
     * Minecraft.
     */
    public class_1703 field_7512 = new class_1703(null, 0);

    public class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return this.profile;
    }

    public class_1661 method_31548() {
        return this.inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? this.inventory.field_7547.get(this.inventory.field_7545) : this.inventory.field_7544.get(0);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808)
            this.inventory.field_7547.set(this.inventory.field_7545, stack);
        else
            this.inventory.field_7544.set(0, stack);
    }
}

// Stand-in for the host (Minecraft): an entity, under its intermediary name; only what the mod calls.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;

public class class_1297 implements AttachmentTarget {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return this.world;
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public class_5455 method_56673() {
        return this.world.method_30349();
    }
}

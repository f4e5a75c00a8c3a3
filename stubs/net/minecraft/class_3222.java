// Stand-in for the host (Minecraft): a server player, under its intermediary name; only what the mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public final class_3244 field_13987;
    private int syncId;

    public class_3222(MinecraftServer server, class_1937 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
        this.field_13987 = new class_3244(server, new class_2535(), this);
    }

    public MinecraftServer method_5682() {
        return this.server;
    }

    /**
     * Opens a menu. For an extended factory, the opening data goes through the menu type's codec to
     * the type's client factory, as the open-screen packet would carry it to the client.
     */
    public OptionalInt method_17355(class_3908 factory) {
        this.syncId = this.syncId % 100 + 1;
        class_1703 menu = factory.createMenu(this.syncId, this.method_31548(), this);
        if (menu == null)
            return OptionalInt.empty();
        this.field_7512 = menu;
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended && menu.method_17358() instanceof ExtendedScreenHandlerType<?, ?> type)
            this.openOnClient(type, extended.getScreenOpeningData(this));
        return OptionalInt.of(this.syncId);
    }

    @SuppressWarnings("unchecked")
    private <D> void openOnClient(ExtendedScreenHandlerType<?, D> type, Object data) {
        class_9129 buf = new class_9129(Unpooled.buffer(), this.method_56673());
        type.getPacketCodec().encode(buf, (D) data);
        type.create(this.syncId, this.method_31548(), type.getPacketCodec().decode(buf));
    }
}

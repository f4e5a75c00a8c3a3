// Stand-in for the host (Fabric API screen handlers): a menu type opened with extra data.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.*;

/** A menu type whose opening data {@code D} travels through a codec. */
public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> codec;

    /** Menus come from {@code factory}; data is sent with {@code codec}. */
    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> codec) {
        this.factory = factory;
        this.codec = codec;
    }

    /** Creates a menu from decoded data. */
    public T create(int syncId, class_1661 inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    /** The data codec. */
    public class_9139<? super class_9129, D> getPacketCodec() {
        return codec;
    }

    /** Builds a menu from its opening data. */
    public interface ExtendedFactory<T extends class_1703, D> {
        /** Creates the menu. */
        T create(int syncId, class_1661 inventory, D data);
    }
}

package com.soltevan.theurgy.fabric.menu;

import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_9129;

/**
 * Utilities used to open menus.
 */
public final class MenuTools {
    private MenuTools() {}

    /**
     * Opens the menu, with extra data being sent to the client.
     *
     * @param player    The player for which the menu should be opened. Can be server or client player, but only server players do anything.
     * @param provider  The menu provider for which to open.
     * @param extraData Callback writing the extra data for the client.
     * @return An optional integer, which is present if the menu was successfully opened.
     */
    public static OptionalInt openMenu(class_1657 player, class_3908 provider, Consumer<class_9129> extraData) {
        // Only class_3222 players open anything. For any other player, the result is empty and the
        // writer is never called.
        if (player instanceof class_3222 serverPlayer) {
            // The extra data is written once, here, before opening. getScreenOpeningData then
            // returns these same bytes.
            var data = MenuExtraData.capture(serverPlayer.method_56673(), extraData);
            return serverPlayer.method_17355(new ExtraDataProvider(provider, data));
        }
        return OptionalInt.empty();
    }

    /**
     * Opens the menu, with the block position being sent to the client.
     *
     * @param player   The player for which the menu should be opened. Can be server or client player, but only server players do anything.
     * @param provider The menu provider for which to open.
     * @param pos      The block position to be sent to the client.
     * @return An optional integer, which is present if the menu was successfully opened.
     */
    public static OptionalInt openMenu(class_1657 player, class_3908 provider, class_2338 pos) {
        // Only pos is written, so the receiving factory must read a block position first.
        return openMenu(player, provider, buf -> buf.method_10807(pos));
    }

    /**
     * Wrapper for {@link class_3908} providing extra data for the client.
     */
    private static final class ExtraDataProvider implements ExtendedScreenHandlerFactory<MenuExtraData>, IMenuProviderExtension {
        /**
         * The title and menu creation pass through to delegate. This class only adds the captured
         * data.
         */
        private final class_3908 delegate;
        private final MenuExtraData data;

        private ExtraDataProvider(class_3908 delegate, MenuExtraData data) {
            this.delegate = delegate;
            this.data = data;
        }

        @Override
        public MenuExtraData getScreenOpeningData(class_3222 player) {
            // This returns the bytes captured in openMenu. The player argument is not used.
            return this.data;
        }

        @Override
        public class_2561 method_5476() {
            return this.delegate.method_5476();
        }

        @Nullable
        @Override
        public class_1703 createMenu(int windowId, class_1661 inventory, class_1657 player) {
            return this.delegate.createMenu(windowId, inventory, player);
        }

        @Override
        public boolean shouldTriggerClientSideContainerClosingOnOpen() {
            // A delegate that does not implement IMenuProviderExtension gets the default value,
            // true.
            return !(this.delegate instanceof IMenuProviderExtension ext) || ext.shouldTriggerClientSideContainerClosingOnOpen();
        }
    }
}

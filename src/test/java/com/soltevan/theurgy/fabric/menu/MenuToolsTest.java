/*
 * Checks that MenuTools.openMenu delivers extra data written on the server to the menu factory
 * made by IMenuTypeExtension.create, and that it opens nothing for a player that is not a server
 * player. The factory records three things: the menu id, whatever the current test's reader takes
 * from the buffer, and the number of bytes left unread.
 */
package com.soltevan.theurgy.fabric.menu;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.soltevan.theurgy.fabric.Scene;
import java.util.*;
import java.util.function.Function;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Job 8: menus opened with extra data. */
class MenuToolsTest {
    final List<Object> read = new ArrayList<>();
    /**
     * Each test sets this before openMenu runs, because the shared factory calls it.
     */
    Function<class_9129, Object> reader;
    final class_3917<class_1703> type = IMenuTypeExtension.create((id, inv, data) -> {
        // Recording readableBytes after the read shows that the reader consumed exactly what the
        // writer wrote.
        read.addAll(List.of(id, reader.apply(data), data.readableBytes()));
        return new class_1703(null, id);
    });
    final class_3908 provider = new class_3908() {
        public class_2561 method_5476() {
            return null;
        }

        public class_1703 createMenu(int id, class_1661 inv, class_1657 p) {
            return new class_1703(type, id);
        }
    };

    @Test
    void clientReadsWhatServerWrote() {
        reader = d -> d.method_19772() + d.readInt();
        OptionalInt id = MenuTools.openMenu(Scene.player(), provider, buf -> buf.method_10814("hi").writeInt(7));
        // The reader joins the string and the int, so "hi" and 7 come back as "hi7" with 0 bytes
        // left, under the same id that openMenu returned.
        assertEquals(List.of(id.getAsInt(), "hi7", 0), read);
    }

    @Test
    void posIsSent() {
        reader = class_9129::method_10811;
        var pos = new class_2338(4, -5, 6);
        OptionalInt id = MenuTools.openMenu(Scene.player(), provider, pos);
        // A position with a negative coordinate comes through the round trip unchanged.
        assertEquals(List.of(id.getAsInt(), pos, 0), read);
    }

    @Test
    void nonServerPlayerOpensNothing() {
        var player = new class_1657(new class_1937(true), new GameProfile(UUID.randomUUID(), "c"));
        // The writer must not run, the factory records nothing, and the result is empty.
        assertTrue(MenuTools.openMenu(player, provider, buf -> fail("writer called")).isEmpty());
        assertTrue(read.isEmpty());
    }
}

/*
 * Checks SimpleChannel and PacketSplitter over a loopback connection to one server player.
 * Messages are registered by index with an encoder, a decoder and a handler. The Msg handler
 * records body length, sender and direction in got, and the ToClient handler records its string.
 * Setup runs once, as a client environment with the splitter's server receiver registered, and
 * each test clears got and reconnects the player first.
 */
package com.soltevan.theurgy.fabric.network;

import static org.junit.jupiter.api.Assertions.*;

import com.soltevan.theurgy.fabric.Scene;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** Job 9: SimpleChannel and PacketSplitter over the loopback connection. */
class SimpleChannelTest {
    record Msg(byte[] body) {}

    record ToClient(String s) {}

    static final class_2960 ID = new class_2960("test", "simplechanneltest");
    static SimpleChannel channel;
    /**
     * This list is static because handlers registered in the static setup append to it, and it is
     * cleared before each test.
     */
    static final List<Object> got = new ArrayList<>();
    class_3222 player = Scene.player();

    @BeforeAll
    static void setUp() {
        FabricLoader.getInstance().environmentType = EnvType.CLIENT;
        PacketSplitter.registerServerReceiver();
        channel = open(ID);
        // Index 1 is limited to PLAY_TO_CLIENT, so sending it toward the server is dropped.
        channel.registerMessage(1, ToClient.class, (m, b) -> b.method_10814(m.s()), b -> new ToClient(b.method_19772()),
                (m, c) -> got.add(m.s()), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    static SimpleChannel open(class_2960 id) {
        var ch = NetworkRegistry.newSimpleChannel(id);
        ch.registerMessage(0, Msg.class, (m, b) -> b.method_10813(m.body()), b -> new Msg(b.method_10795()),
                (m, c) -> got.addAll(List.of(m.body().length, Objects.toString(c.get().getSender(), "-"), c.get().getDirection())));
        return ch;
    }

    @BeforeEach
    void connect() {
        got.clear();
        Loopback.connect(player);
    }

    @Test
    void handlerGetsMessageSenderAndDirection() {
        channel.sendToServer(new Msg(new byte[3]));
        channel.send(PacketDistributor.PLAYER.with(() -> player), new Msg(new byte[4]));
        // Sent to the server, a message has the player as its sender. Sent to the player, it has
        // no sender.
        assertEquals(List.of(3, player.toString(), NetworkDirection.PLAY_TO_SERVER, 4, "-", NetworkDirection.PLAY_TO_CLIENT), got);
    }

    @Test
    void everyServerSendReachesTheClient() {
        // The ALL distributor sends to the server's player list, so the player is added there
        // first.
        player.method_5682().method_3760().method_14571().add(player);
        channel.send(PacketDistributor.ALL.with(player::method_5682), new ToClient("all"));
        channel.sendToPlayer(new ToClient("one"), player);
        channel.sendTo(new ToClient("conn"), player.field_13987.field_45013, NetworkDirection.PLAY_TO_CLIENT);
        // A new class_2535 that Loopback never linked delivers nothing, so got stops at three
        // entries.
        channel.sendTo(new ToClient("none"), new class_2535(), NetworkDirection.PLAY_TO_CLIENT);
        assertEquals(List.of("all", "one", "conn"), got);
    }

    @Test
    void wrongLegAndUnknownAreDropped() {
        channel.sendToServer(new ToClient("x"));
        var raw = new class_2540(Unpooled.buffer());
        // Index 99 has no registration, so the channel drops the raw packet.
        raw.method_10804(99);
        ClientPlayNetworking.send(ID, raw);
        assertTrue(got.isEmpty());
    }

    @Test
    void bigPayloadIsSplitAndReassembled() {
        channel.sendToServer(new Msg(new byte[70000]));
        assertEquals(List.of(70000, player.toString(), NetworkDirection.PLAY_TO_SERVER), got);
        // No partial payload is left buffered after reassembly.
        assertEquals(0, PacketSplitter.pendingCount());
    }

    @Test
    void splitCapsTheSize() {
        int[] frames = {0};
        PacketSplitter.split(ID, new class_2540(Unpooled.wrappedBuffer(new byte[0x800000])), f -> frames[0]++);
        // A payload of 0x800000 bytes splits into exactly 280 frames, and one byte more is
        // rejected before any frame is emitted.
        assertEquals(280, frames[0]);
        var over = new class_2540(Unpooled.wrappedBuffer(new byte[0x800001]));
        assertThrows(IllegalArgumentException.class, () -> PacketSplitter.split(ID, over, f -> fail()));
    }

    @Test
    void misuseThrows() {
        var dup = open(new class_2960("test", "simplechanneltest_dup"));
        // Index 0 is already taken on this channel, so a second registration throws.
        assertThrows(IllegalStateException.class, () -> dup.registerMessage(0, String.class, (m, b) -> {}, b -> "", (m, c) -> {}));
        dup.sendToServer(new Msg(new byte[2]));
        // The failed registration leaves the channel usable.
        assertEquals(List.of(2, player.toString(), NetworkDirection.PLAY_TO_SERVER), got);
        // Using sendTo with PLAY_TO_SERVER throws, and so does sending a type that was never
        // registered.
        assertThrows(IllegalArgumentException.class,
                () -> channel.sendTo(new Msg(new byte[0]), player.field_13987.field_45013, NetworkDirection.PLAY_TO_SERVER));
        assertThrows(IllegalStateException.class, () -> channel.sendToServer("unregistered"));
    }
}

package com.soltevan.theurgy.fabric.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Splits a large payload into frames on {@link #CHANNEL} and reassembles them on the server,
 * where the result is dispatched to the target channel.
 */
public final class PacketSplitter {
    /**
     * Same logger name as SimpleChannel, so both classes log under one name.
     */
    private static final Logger LOGGER = LogManager.getLogger("theurgy-net");

    public static final class_2960 CHANNEL = new class_2960("theurgy", "split");

    /**
     * Payload bytes carried by a single frame.
     */
    static final int CHUNK_BYTES = 30_000;

    /**
     * Upper bound on a reassembled message. A client can send a first chunk with more to
     * come and never the rest; without a cap the server would hold whatever accumulated.
     */
    private static final int MAX_TOTAL_BYTES = 0x800000;

    /**
     * Partial messages keyed by the sending player's UUID. A player has at most one message in
     * flight, so frames of two split messages from the same player interleaving would be merged.
     */
    private static final Map<UUID, Accumulator> PENDING = new ConcurrentHashMap<>();

    private static boolean receiverRegistered;

    private PacketSplitter() {
    }

    /**
     * total is the byte count of the chunks so far, kept so the cap is checked without summing the
     * list each time.
     */
    private static final class Accumulator {
        private final List<byte[]> chunks = new ArrayList<>();
        private int total;
    }

    /**
     * Sends {@code payload} as one or more frames on {@link #CHANNEL}, handing each frame to
     * {@code sender}.
     */
    public static void split(class_2960 target, class_2540 payload,
                             Consumer<class_2540> sender) {
        // getBytes with an explicit index leaves readerIndex unmoved, so the caller's payload
        // buffer is still readable afterwards.
        byte[] bytes = new byte[payload.readableBytes()];
        payload.getBytes(payload.readerIndex(), bytes);

        if (bytes.length > MAX_TOTAL_BYTES)
            // Refuse up front; the far end would discard it.
            throw new IllegalArgumentException("Refusing to send " + bytes.length + " bytes on " + target
                    + ": the reassembly cap is " + MAX_TOTAL_BYTES + " and the far end would discard it.");

        int chunkCount = 0;
        // chunkCount == 0 forces one frame for an empty payload, so the receiver still gets a
        // last=true frame and dispatches. For example, 65,000 bytes gives frames of 30,000, 30,000
        // and 5,000, and only the third is marked last.
        for (int offset = 0; offset < bytes.length || chunkCount == 0; chunkCount++) {
            int length = Math.min(CHUNK_BYTES, bytes.length - offset);
            boolean last = offset + length >= bytes.length;

            class_2540 buf = new class_2540(Unpooled.buffer());
            // Every frame repeats the target id, because the receiver reads it from each frame.
            buf.method_10812(target);
            // Marks the final frame of the message.
            buf.writeBoolean(last);
            buf.method_10813(Arrays.copyOfRange(bytes, offset, offset + length));
            sender.accept(buf);

            offset += length;
        }

        LOGGER.debug("Split {} bytes for {} into {} chunk(s)", bytes.length, target, chunkCount);
    }

    /**
     * Registers the {@link #CHANNEL} receiver and drops partial messages of players who
     * disconnect. Only the first call has an effect.
     */
    public static void registerServerReceiver() {
        if (receiverRegistered)
            return;
        receiverRegistered = true;

        ServerPlayNetworking.registerGlobalReceiver(CHANNEL, (server, player, listener, buf, responseSender) ->
                receive(server, player, buf));

        // Without this, a player who disconnects mid-message would leave their partial chunks held
        // in PENDING.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                PENDING.remove(handler.field_14140.method_5667()));
    }

    /**
     * Reads the target, the last flag and the byte array in the same order split writes them.
     */
    private static void receive(MinecraftServer server, class_3222 player, class_2540 buf) {
        class_2960 target = buf.method_10810();
        boolean last = buf.readBoolean();
        byte[] chunk = buf.method_10795();

        UUID id = player.method_5667();
        Accumulator accumulator = PENDING.computeIfAbsent(id, uuid -> new Accumulator());
        // The size is counted before the chunk is stored, so an over-cap chunk is never kept. With
        // a cap of 0x800000 (8,388,608 bytes), the whole message is dropped, and any later frames
        // from that player start a new accumulator.
        accumulator.total += chunk.length;
        if (accumulator.total > MAX_TOTAL_BYTES) {
            PENDING.remove(id);
            LOGGER.warn("Discarding a split message from {}: it exceeded {} bytes",
                    player.method_7334().getName(), MAX_TOTAL_BYTES);
            return;
        }
        accumulator.chunks.add(chunk);

        if (!last)
            return;
        // Removed before dispatch, so the player's next frame starts a fresh message.
        PENDING.remove(id);

        // total always equals the summed chunk lengths, because each stored chunk added its length
        // above.
        byte[] full = new byte[accumulator.total];
        int offset = 0;
        for (byte[] part : accumulator.chunks) {
            System.arraycopy(part, 0, full, offset, part.length);
            offset += part.length;
        }

        // Resolved only after reassembly; an unknown target drops the whole message.
        SimpleChannel channel = SimpleChannel.byId(target);
        if (channel == null) {
            LOGGER.warn("Reassembled a split message for unknown channel {} from {}", target,
                    player.method_7334().getName());
            return;
        }

        // Dispatched as PLAY_TO_SERVER with the sending player, so the target's direction check
        // and handler see it as a normal client packet; enqueued work runs on the server thread.
        channel.dispatch(new class_2540(Unpooled.wrappedBuffer(full)), NetworkDirection.PLAY_TO_SERVER,
                player, server::execute);
    }

    public static int pendingCount() {
        return PENDING.size();
    }
}

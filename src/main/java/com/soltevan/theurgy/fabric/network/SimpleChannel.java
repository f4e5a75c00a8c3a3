package com.soltevan.theurgy.fabric.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Restores the subset of Forge's {@code SimpleChannel} API the port uses, backed by Fabric
 * play networking.
 *
 * <p>Each message is written as its discriminator (a VarInt) followed by its encoded body.
 */
public class SimpleChannel {
    private static final Logger LOGGER = LogManager.getLogger("theurgy-net");

    /**
     * Every channel created, in creation order.
     */
    private static final List<SimpleChannel> ALL = new ArrayList<>();

    private final class_2960 channelId;

    /**
     * byId picks the decoder for an incoming discriminator. byClass picks the registration when
     * encoding, keyed on the exact runtime class, so a subclass of a registered type is not found.
     */
    private final Map<Integer, Registration<?>> byId = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();

    private boolean serverReceiverRegistered;

    /**
     * Every channel is appended to ALL and never removed, so byId and the counting methods see
     * every channel ever created.
     */
    SimpleChannel(class_2960 channelId) {
        this.channelId = channelId;
        ALL.add(this);

        // On the client the receiver is wired as soon as the channel exists.
        if (FabricLoader.getInstance().getEnvironmentType() == net.fabricmc.api.EnvType.CLIENT)
            ClientNetworking.registerReceiver(this);
    }

    /**
     * Everything needed to encode, decode and route one message type. direction is empty when
     * either leg is allowed.
     */
    private record Registration<T>(int discriminator,
                                   Class<T> type,
                                   BiConsumer<T, class_2540> encoder,
                                   Function<class_2540, T> decoder,
                                   BiConsumer<T, Supplier<NetworkEvent.Context>> handler,
                                   Optional<NetworkDirection> direction) {
    }

    public class_2960 getChannelId() {
        return channelId;
    }

    /**
     * Registers a message that may arrive in either direction.
     */
    public <T> void registerMessage(int id,
                                    Class<T> clazz,
                                    BiConsumer<T, class_2540> encoder,
                                    Function<class_2540, T> decoder,
                                    BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(id, clazz, encoder, decoder, handler, Optional.empty());
    }

    /**
     * @param direction the only leg this message may arrive on, or empty for both.
     */
    public <T> void registerMessage(int id,
                                    Class<T> clazz,
                                    BiConsumer<T, class_2540> encoder,
                                    Function<class_2540, T> decoder,
                                    BiConsumer<T, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        Registration<T> registration = new Registration<>(id, clazz, encoder, decoder, handler, direction);

        Registration<?> clash = byId.putIfAbsent(id, registration);
        if (clash != null)
            // The wire id selects the decoder, so a collision would decode one message as the other.
            throw new IllegalStateException("Two messages share discriminator " + id
                    + " on channel " + channelId + ": " + clash.type().getName() + " and " + clazz.getName()
                    + ". One of them would decode the other's bytes.");
        // byClass keeps the last registration for a class, so a class registered twice encodes
        // with the newer discriminator.
        byClass.put(clazz, registration);

        // Called on every registration, but the flag limits each channel to one server receiver.
        // Unlike the client receiver, it is registered whatever the environment type.
        ensureServerReceiver();
    }

    /**
     * Sends {@code msg} from the client to the server.
     */
    public void sendToServer(Object msg) {
        ClientNetworking.sendToServer(this, msg);
    }

    /**
     * Encodes once and sends a copy of the buffer to each target player.
     */
    public void send(PacketDistributor.PacketTarget target, Object msg) {
        // Encoded once. Each player gets its own copy, so the sends do not share one buffer's
        // reader index.
        class_2540 buf = encode(msg);
        for (class_3222 player : target.players())
            ServerPlayNetworking.send(player, channelId, new class_2540(buf.copy()));
    }

    /**
     * Only {@link NetworkDirection#PLAY_TO_CLIENT} is supported; any other direction throws.
     * Packets for a connection without a server player are dropped with a warning.
     */
    public void sendTo(Object packet, class_2535 connection, NetworkDirection direction) {
        if (direction != NetworkDirection.PLAY_TO_CLIENT)
            throw new IllegalArgumentException("sendTo with " + direction + " is not supported; use sendToServer()."
                    + " Forge overloaded one method for both directions, this port does not.");

        // A connection whose listener is not a server play listener has no player to send through.
        class_3222 player = playerOf(connection);
        if (player == null) {
            LOGGER.warn("Dropping {} - its connection has no server player attached (listener is {})",
                    packet.getClass().getSimpleName(),
                    connection.method_10744() == null ? "null"
                            : connection.method_10744().getClass().getSimpleName());
            return;
        }

        ServerPlayNetworking.send(player, channelId, encode(packet));
    }

    /**
     * Sends {@code packet} to a single player.
     */
    public void sendToPlayer(Object packet, class_3222 player) {
        ServerPlayNetworking.send(player, channelId, encode(packet));
    }

    /**
     * The server player behind {@code connection}, or null if its listener is not a server
     * play listener.
     */
    @Nullable
    private static class_3222 playerOf(class_2535 connection) {
        // instanceof is also false for a null listener, so that case yields null too.
        return connection.method_10744() instanceof class_3244 listener
                ? listener.field_14140 : null;
    }

    /**
     * Writes the discriminator and the body into a new buffer.
     */
    <T> class_2540 encode(Object packet) {
        // Looked up by exact runtime class. An unregistered class throws instead of sending a body
        // with no discriminator.
        Registration<T> registration = (Registration<T>) byClass.get(packet.getClass());
        if (registration == null)
            throw new IllegalStateException(packet.getClass().getName()
                    + " was never registered on " + channelId
                    + " - registerMessage is what assigns its discriminator, so there is nothing to write.");

        class_2540 buf = new class_2540(Unpooled.buffer());
        // The VarInt discriminator goes first; dispatch reads it back before choosing the decoder.
        buf.method_10804(registration.discriminator());
        registration.encoder().accept((T) packet, buf);
        return buf;
    }

    /**
     * Registers this channel's server-side receiver; only the first call has an effect.
     */
    private void ensureServerReceiver() {
        if (serverReceiverRegistered)
            return;
        serverReceiverRegistered = true;

        // Handler work from client packets runs on the server thread through server::execute.
        ServerPlayNetworking.registerGlobalReceiver(channelId, (server, player, listener, buf, responseSender) ->
                dispatch(buf, NetworkDirection.PLAY_TO_SERVER, player, server::execute));
    }

    /**
     * @param sender          null for {@link NetworkDirection#PLAY_TO_CLIENT}
     * @param taskConsumer    runs the work the handler enqueues on the context
     * @param arrivedAs       the leg this payload came in on
     */
    <T> void dispatch(class_2540 buf, NetworkDirection arrivedAs, @Nullable class_3222 sender,
                      Consumer<Runnable> taskConsumer) {
        // Consumes the discriminator, leaving the reader at the start of the body for the decoder.
        int discriminator = buf.method_10816();
        Registration<T> registration = (Registration<T>) byId.get(discriminator);
        if (registration == null) {
            LOGGER.warn("Unknown discriminator {} on channel {} - a client and server on different"
                    + " versions of this mod, or the registrar.play order changed.", discriminator, channelId);
            return;
        }

        // Messages that arrived on the wrong leg are dropped before they are decoded.
        if (registration.direction().isPresent() && registration.direction().get() != arrivedAs) {
            LOGGER.warn("Dropping {} on {}: registered for {} but arrived as {}.",
                    registration.type().getSimpleName(), channelId,
                    registration.direction().get(), arrivedAs);
            return;
        }

        T message;
        try {
            // Only RuntimeExceptions from the decoder are caught; the message is logged and
            // dropped, and the handler never runs. Exceptions thrown by the handler are not caught
            // here.
            message = registration.decoder().apply(buf);
        } catch (RuntimeException e) {
            LOGGER.error("Failed to decode {} (discriminator {}) on {}",
                    registration.type().getSimpleName(), discriminator, channelId, e);
            return;
        }

        // Records the leg the packet actually used rather than inferring it from the sender.
        NetworkEvent.Context context = new NetworkEvent.Context(sender, taskConsumer, arrivedAs);

        // The supplier returns the same context on every call, so a flag set through one get() is
        // seen through the next.
        registration.handler().accept(message, () -> context);
    }

    @Nullable
    public static SimpleChannel byId(class_2960 id) {
        // Linear scan where the first match wins. If two channels share an id, the later one is
        // never found here; see duplicateChannelIds.
        for (SimpleChannel channel : ALL)
            if (channel.channelId.equals(id))
                return channel;
        return null;
    }

    static List<SimpleChannel> all() {
        // Returns the live list itself, so callers see channels created later.
        return ALL;
    }

    public int registeredMessageCount() {
        return byId.size();
    }

    /**
     * Number of channels created.
     */
    public static int channelCount() {
        return ALL.size();
    }

    /**
     * Channel ids that are used by more than one channel.
     */
    public static List<class_2960> duplicateChannelIds() {
        // Counts channels per id; any id seen more than once is reported once.
        Map<class_2960, Integer> counts = new HashMap<>();
        for (SimpleChannel channel : ALL)
            counts.merge(channel.channelId, 1, Integer::sum);
        List<class_2960> duplicates = new ArrayList<>();
        counts.forEach((id, count) -> {
            if (count > 1)
                duplicates.add(id);
        });
        return duplicates;
    }

    /**
     * Total number of messages registered across all channels.
     */
    public static int totalMessageCount() {
        return ALL.stream().mapToInt(SimpleChannel::registeredMessageCount).sum();
    }
}

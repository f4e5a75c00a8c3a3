package com.soltevan.theurgy.fabric.network;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class ClientNetworking {

    private ClientNetworking() {
    }

    /**
     * Channels that already have a client-side receiver registered.
     */
    private static final Set<SimpleChannel> REGISTERED = ConcurrentHashMap.newKeySet();

    static void registerReceiver(SimpleChannel channel) {
        // add returns false for a channel already in the set, so a channel never gets a second
        // client receiver.
        if (!REGISTERED.add(channel))
            return;

        // Client packets carry no sending player, hence null; work the handler enqueues runs on
        // the client thread through client::execute.
        ClientPlayNetworking.registerGlobalReceiver(channel.getChannelId(),
                (client, handler, buf, responseSender) -> channel.dispatch(buf, NetworkDirection.PLAY_TO_CLIENT,
                        null, client::execute));
    }

    /**
     * Number of channels that have been created.
     */
    public static int channelCount() {
        return SimpleChannel.all().size();
    }

    /**
     * A payload larger than one frame goes through {@link PacketSplitter#split} on
     * {@link PacketSplitter#CHANNEL}; the server reassembles it and dispatches it to the channel.
     */
    static void sendToServer(SimpleChannel channel, Object msg) {
        class_2540 buf = channel.encode(msg);
        if (buf.readableBytes() > PacketSplitter.CHUNK_BYTES)
            PacketSplitter.split(channel.getChannelId(), buf, frame -> ClientPlayNetworking.send(PacketSplitter.CHANNEL, frame));
        else
            ClientPlayNetworking.send(channel.getChannelId(), buf);
    }

    static void onMainThread(Runnable runnable) {
        class_310.method_1551().execute(runnable);
    }
}

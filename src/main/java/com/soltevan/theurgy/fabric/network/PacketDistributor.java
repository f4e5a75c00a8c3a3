package com.soltevan.theurgy.fabric.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Who a {@link SimpleChannel#send} reaches.
 *
 * @param <T> what the target is built from
 */
public final class PacketDistributor<T> {

    /** One player. */
    public static final PacketDistributor<class_3222> PLAYER = new PacketDistributor<>(List::of);

    /** Every player on the server. */
    public static final PacketDistributor<MinecraftServer> ALL = new PacketDistributor<>(
            server -> server.method_3760().method_14571());

    private final Function<T, List<class_3222>> players;

    private PacketDistributor(Function<T, List<class_3222>> players) {
        this.players = players;
    }

    /** The target for {@code input}, resolved when a packet is sent. */
    public PacketTarget with(Supplier<T> input) {
        return () -> this.players.apply(input.get());
    }

    /** The players one send goes to. */
    @FunctionalInterface
    public interface PacketTarget {
        List<class_3222> players();
    }
}

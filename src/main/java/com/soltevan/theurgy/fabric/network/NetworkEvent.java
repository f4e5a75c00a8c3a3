/*
 * Carries the per-packet context a message handler gets: the sending player, the leg the packet
 * arrived on, a scheduler for deferred work, and a handled flag. The outer class only groups
 * Context and cannot be instantiated.
 */
package com.soltevan.theurgy.fabric.network;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.class_3222;

public final class NetworkEvent {
    private NetworkEvent() {
    }

    public static final class Context {
        @Nullable
        private final class_3222 sender;
        private final Consumer<Runnable> scheduler;
        private final NetworkDirection direction;

        /**
         * Stays false until a handler calls setPacketHandled.
         */
        private boolean packetHandled;

        public Context(@Nullable class_3222 sender, Consumer<Runnable> scheduler) {
            // Infers the leg from the sender: null means the packet reached the client, and a
            // player means it reached the server.
            this(sender, scheduler, sender == null ? NetworkDirection.PLAY_TO_CLIENT : NetworkDirection.PLAY_TO_SERVER);
        }

        /**
         * @param direction the leg the packet actually arrived on.
         */
        public Context(@Nullable class_3222 sender, Consumer<Runnable> scheduler, NetworkDirection direction) {
            this.sender = sender;
            this.scheduler = scheduler;
            this.direction = direction;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /**
         * The sending player; null on the client side.
         */
        @Nullable
        public class_3222 getSender() {
            return sender;
        }

        public void enqueueWork(Runnable runnable) {
            // Does not run the work itself; the scheduler passed in decides when and on which
            // thread it runs, such as server::execute in SimpleChannel.
            scheduler.accept(runnable);
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }

        public boolean isPacketHandled() {
            return packetHandled;
        }
    }
}

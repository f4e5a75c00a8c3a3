// Stand-in for the host (Minecraft): the server, under its intermediary name; only what the mod calls.
package net.minecraft.server;

import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();

    /** Runs the task on the server thread; the stand-in has only the caller's thread. */
    public void execute(Runnable task) {
        task.run();
    }

    public class_3324 method_3760() {
        return this.playerManager;
    }
}

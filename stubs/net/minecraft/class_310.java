// Stand-in for the host (Minecraft): the client, under its intermediary name; only what the mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final class_918 itemRenderer = new class_918();
    /** The integrated server, when this client runs one. */
    public MinecraftServer field_1766;
    /** The client level. */
    public class_638 field_1687;
    /** What the crosshair points at. */
    public class_239 field_1765;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_918 method_1480() {
        return this.itemRenderer;
    }

    public boolean method_1496() {
        return this.field_1766 != null;
    }

    /** Runs the task on the client thread; the stand-in has only the caller's thread. */
    public void execute(Runnable task) {
        task.run();
    }
}

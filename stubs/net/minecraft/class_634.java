// Stand-in for the host (Minecraft): the client play network handler, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_634 {
    private final class_2535 connection = new class_2535();
    private final class_1863 recipeManager = new class_1863();

    public class_2535 method_48296() {
        return this.connection;
    }

    public class_1863 method_2877() {
        return this.recipeManager;
    }
}

// Stand-in for the host (Minecraft): a client connection, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_2535 {
    private class_2547 listener;

    public class_2547 method_10744() {
        return this.listener;
    }

    public void method_10763(class_2547 listener) {
        this.listener = listener;
    }
}

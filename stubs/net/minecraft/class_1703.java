// Stand-in for the host (Minecraft): a menu, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_1703 {
    private final class_3917<?> type;
    public final int field_7763;

    public class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return this.type;
    }

    /** Sends changed slots to the client; the stand-in has nothing to send. */
    public void method_7623() {
    }
}

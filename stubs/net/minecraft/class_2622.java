// Stand-in for the host (Minecraft): a block entity update packet, under its intermediary name; only what the mod calls.
package net.minecraft;

public record class_2622(class_2338 method_11293, class_2487 method_11290) {
}

// Stand-in for the host (Minecraft): the item renderer, under its intermediary name; only what the mod calls.
package net.minecraft;

public class class_918 {
    public class_756 field_27770 = new class_756();
}

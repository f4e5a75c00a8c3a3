// Stand-in for the host (Minecraft): the player manager, under its intermediary name; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** The connected players; a connecting player is added to this list. */
    public List<class_3222> method_14571() {
        return this.players;
    }
}

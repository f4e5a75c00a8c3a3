// Stand-in for the host (Fabric API rendering): what a level render callback is handed.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_9779;

/** The state of the level render in progress. */
public record WorldRenderContext(class_761 worldRenderer, class_4587 matrixStack, class_4184 camera, class_9779 tickCounter,
                                 class_4597 consumers) {
    /** The block whose outline is about to be drawn; the stand-in carries nothing more. */
    public interface BlockOutlineContext {
    }
}

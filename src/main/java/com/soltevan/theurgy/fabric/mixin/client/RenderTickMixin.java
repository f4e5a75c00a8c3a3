/*
 * Posts a START render tick event when the game renderer's frame method begins and an END event
 * when it finishes, each carrying the partial tick read from the frame's tick counter.
 */
package com.soltevan.theurgy.fabric.mixin.client;

import com.soltevan.theurgy.fabric.MinecraftForge;
import com.soltevan.theurgy.fabric.event.TickEvent;

import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Posts the render tick around each frame's render.
 */
@Mixin(class_757.class)
public abstract class RenderTickMixin {

    @Inject(method = "method_3192", at = @At("HEAD"))
    private void theurgy$renderTickStart(class_9779 tickCounter, boolean tick, CallbackInfo ci) {
        // Passes true to the tick counter, whereas TheurgyFabricClient.postStage passes false, so
        // these events and the stage events may report different partial ticks.
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, tickCounter.method_60637(true)));
    }

    /**
     * TAIL injects before the method's final return only, so a frame that returns earlier gets a
     * START without an END.
     */
    @Inject(method = "method_3192", at = @At("TAIL"))
    private void theurgy$renderTickEnd(class_9779 tickCounter, boolean tick, CallbackInfo ci) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, tickCounter.method_60637(true)));
    }
}

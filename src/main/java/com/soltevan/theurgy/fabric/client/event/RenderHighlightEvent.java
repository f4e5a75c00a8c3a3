/*
 * Client-only base for highlight events that bundles the rendering objects listeners need: a
 * class_761, the camera, a class_9779, the pose stack and the buffer source, all fixed at
 * construction. The base is abstract, so it is only posted through a subclass.
 */
package com.soltevan.theurgy.fabric.client.event;

import com.soltevan.theurgy.fabric.eventbus.Event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public abstract class RenderHighlightEvent extends Event {

    private final class_761 levelRenderer;
    private final class_4184 camera;
    private final class_9779 deltaTracker;
    private final class_4587 poseStack;
    private final class_4597 multiBufferSource;

    protected RenderHighlightEvent(class_761 levelRenderer, class_4184 camera, class_9779 deltaTracker, class_4587 poseStack, class_4597 multiBufferSource) {
        this.levelRenderer = levelRenderer;
        this.camera = camera;
        this.deltaTracker = deltaTracker;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
    }

    public class_761 getLevelRenderer() {
        return levelRenderer;
    }

    public class_4184 getCamera() {
        return camera;
    }

    public class_9779 getDeltaTracker() {
        return deltaTracker;
    }

    public class_4587 getPoseStack() {
        return poseStack;
    }

    public class_4597 getMultiBufferSource() {
        return multiBufferSource;
    }

    /**
     * Highlight event for a block target. Its constructor takes the class_3965 target between
     * camera and deltaTracker, which differs from the base constructor's order, so callers must
     * pass arguments in that order.
     */
    public static class Block extends RenderHighlightEvent {

        private final class_3965 target;

        public Block(class_761 levelRenderer, class_4184 camera, class_3965 target, class_9779 deltaTracker, class_4587 poseStack, class_4597 multiBufferSource) {
            super(levelRenderer, camera, deltaTracker, poseStack, multiBufferSource);
            this.target = target;
        }

        public class_3965 getTarget() {
            return target;
        }

        /**
         * Always returning true marks block highlight events as ones listeners may cancel.
         */
        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}

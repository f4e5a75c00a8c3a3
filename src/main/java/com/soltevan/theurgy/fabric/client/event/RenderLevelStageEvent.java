/*
 * Event describing one render stage along with the pose stack, camera and partial tick that go
 * with it. All four values are set once in the constructor and only read afterward.
 */
package com.soltevan.theurgy.fabric.client.event;

import com.soltevan.theurgy.fabric.eventbus.Event;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

public class RenderLevelStageEvent extends Event {

    private final Stage stage;
    private final class_4587 poseStack;
    private final class_4184 camera;
    /**
     * Stored exactly as passed, with no range check.
     */
    private final float partialTick;

    public RenderLevelStageEvent(Stage stage, class_4587 poseStack, class_4184 camera, float partialTick) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.camera = camera;
        this.partialTick = partialTick;
    }

    public Stage getStage() {
        return this.stage;
    }

    public class_4587 getPoseStack() {
        return poseStack;
    }

    public class_4184 getCamera() {
        return camera;
    }

    public float getPartialTick() {
        return partialTick;
    }

    /**
     * Listeners compare getStage() against these constants to handle only the pass they care
     * about.
     */
    public enum Stage {
        AFTER_SKY,
        AFTER_SOLID_BLOCKS,
        AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS,
        AFTER_CUTOUT_BLOCKS,
        AFTER_ENTITIES,
        AFTER_BLOCK_ENTITIES,
        AFTER_TRANSLUCENT_BLOCKS,
        AFTER_TRIPWIRE_BLOCKS,
        AFTER_PARTICLES,
        AFTER_WEATHER,
        AFTER_LEVEL
    }

}

package com.soltevan.theurgy.fabric.mixin.client;

import com.soltevan.theurgy.fabric.client.TheurgyFabricClient;
import com.soltevan.theurgy.fabric.client.event.RenderLevelStageEvent.Stage;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Posts the level render stages that no Fabric callback reaches; TheurgyFabricClient posts the
 * others, so every stage is posted once a frame in its order.
 */
@Mixin(class_761.class)
public abstract class LevelRenderStagesMixin {

    /** The profiler section that follows the sky. */
    @Inject(method = "method_22710", at = @At(value = "INVOKE_STRING", target = "Lnet/minecraft/class_3695;method_15405(Ljava/lang/String;)V", args = "ldc=fog"))
    private void theurgy$afterSky(CallbackInfo ci) {
        TheurgyFabricClient.postStage(Stage.AFTER_SKY);
    }

    /** The terrain layers are drawn solid (ordinal 0), then cutout mipped (ordinal 1). */
    @Inject(method = "method_22710", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_761;method_3251(Lnet/minecraft/class_1921;DDDLorg/joml/Matrix4f;Lorg/joml/Matrix4f;)V", ordinal = 0, shift = At.Shift.AFTER))
    private void theurgy$afterSolidBlocks(CallbackInfo ci) {
        TheurgyFabricClient.postStage(Stage.AFTER_SOLID_BLOCKS);
    }

    @Inject(method = "method_22710", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_761;method_3251(Lnet/minecraft/class_1921;DDDLorg/joml/Matrix4f;Lorg/joml/Matrix4f;)V", ordinal = 1, shift = At.Shift.AFTER))
    private void theurgy$afterCutoutMippedBlocks(CallbackInfo ci) {
        TheurgyFabricClient.postStage(Stage.AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS);
    }

    /** The profiler section that follows the block entities. */
    @Inject(method = "method_22710", at = @At(value = "INVOKE_STRING", target = "Lnet/minecraft/class_3695;method_15405(Ljava/lang/String;)V", args = "ldc=destroyProgress"))
    private void theurgy$afterBlockEntities(CallbackInfo ci) {
        TheurgyFabricClient.postStage(Stage.AFTER_BLOCK_ENTITIES);
    }

    /** The profiler section that follows the translucent terrain layer, before the tripwire layer. */
    @Inject(method = "method_22710", at = @At(value = "INVOKE_STRING", target = "Lnet/minecraft/class_3695;method_15405(Ljava/lang/String;)V", args = "ldc=string"))
    private void theurgy$afterTranslucentBlocks(CallbackInfo ci) {
        TheurgyFabricClient.postStage(Stage.AFTER_TRANSLUCENT_BLOCKS);
    }

    /** The profiler section that follows the tripwire layer. */
    @Inject(method = "method_22710", at = @At(value = "INVOKE_STRING", target = "Lnet/minecraft/class_3695;method_15405(Ljava/lang/String;)V", args = "ldc=particles"))
    private void theurgy$afterTripwireBlocks(CallbackInfo ci) {
        TheurgyFabricClient.postStage(Stage.AFTER_TRIPWIRE_BLOCKS);
    }

    @Inject(method = "method_22710", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_702;method_3049(Lnet/minecraft/class_765;Lnet/minecraft/class_4184;F)V", shift = At.Shift.AFTER))
    private void theurgy$afterParticles(CallbackInfo ci) {
        TheurgyFabricClient.postStage(Stage.AFTER_PARTICLES);
    }
}

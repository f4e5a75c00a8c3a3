package com.soltevan.theurgy.fabric.mixin.client;

import com.soltevan.theurgy.fabric.MinecraftForge;
import com.soltevan.theurgy.fabric.client.event.RecipesUpdatedEvent;
import com.soltevan.theurgy.fabric.compat.jei.ClientTagSync;

import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Posts the recipe sync, which Fabric has no callback for.
 */
@Mixin(class_634.class)
public abstract class ClientRecipesMixin {

    /**
     * Runs once the client has applied the recipes the server sent.
     */
    @Inject(method = "method_11106", at = @At("TAIL"))
    private void theurgy$recipesUpdated(CallbackInfo ci) {
        MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent(((class_634) (Object) this).method_2877()));
        ClientTagSync.onRecipesSynced();
    }
}

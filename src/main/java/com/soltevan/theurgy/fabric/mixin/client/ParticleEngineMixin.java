package com.soltevan.theurgy.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.class_3999;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Whenever a custom particle render type is found in the particles map, it is added to the default
 * iteration order in the render order list.
 */
@Mixin(class_702.class)
public abstract class ParticleEngineMixin {

    @Shadow
    @Final
    private Map<class_3999, Queue<class_703>> field_3830;

    /**
     * Modifies reads of the render order list while rendering and adds all custom particle render
     * types to the default render order.
     */
    @ModifyExpressionValue(method = "method_3049", at = @At(target = "Lnet/minecraft/class_702;field_17820:Ljava/util/List;", value = "FIELD"))
    private List<class_3999> theurgy$withCustomRenderTypes(List<class_3999> renderOrder) {
        // types stays null until a missing render type turns up. In the usual case, the original
        // list is returned without allocating.
        List<class_3999> types = null;

        for (class_3999 type : this.field_3830.keySet()) {
            // field_17832 is always skipped. Other map keys missing from renderOrder are appended
            // after the default order, in the map's key order.
            if (type != class_3999.field_17832 && !renderOrder.contains(type)) {
                if (types == null) {
                    // Copying leaves the shadowed list unchanged, so the extra types only affect
                    // this one read.
                    types = new ArrayList<>(renderOrder);
                }

                types.add(type);
            }
        }

        return types == null ? renderOrder : types;
    }

}

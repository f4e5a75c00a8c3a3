// Stand-in for the host (Fabric API rendering): the event where mods register core shaders.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.io.IOException;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.*;

/** Registers core shaders. */
public interface CoreShaderRegistrationCallback {
    /** Fired when shaders load. */
    Event<CoreShaderRegistrationCallback> EVENT = EventFactory.createArrayBacked(CoreShaderRegistrationCallback.class,
            ls -> context -> {
                for (CoreShaderRegistrationCallback l : ls)
                    l.registerShaders(context);
            });

    /** Registers shaders through {@code context}. */
    void registerShaders(RegistrationContext context) throws IOException;

    /** Takes shader registrations. */
    interface RegistrationContext {
        /** Registers shader {@code id}; {@code loadCallback} gets the loaded program. */
        void register(class_2960 id, class_293 vertexFormat, Consumer<class_5944> loadCallback) throws IOException;
    }
}

// Stand-in for the host (Fabric Loader): marks code present on one physical side only.
package net.fabricmc.api;

import java.lang.annotation.*;

/** Marks an element as present only on {@link #value()}; nothing is stripped here. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface Environment {
    /** The side. */
    EnvType value();
}

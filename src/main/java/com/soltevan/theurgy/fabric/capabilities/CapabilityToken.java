package com.soltevan.theurgy.fabric.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Carries a capability's type so {@link CapabilityManager#get(CapabilityToken)} can intern one
 * instance per type.
 *
 * <p>Must be created as an anonymous subclass ({@code new CapabilityToken<T>() {}}): the type argument
 * is read from the subclass's generic superclass, since it is erased otherwise.
 *
 * @param <T> the capability type captured by this token
 */
public abstract class CapabilityToken<T> {

    /**
     * Recover the capability type from the anonymous subclass's generic superclass.
     *
     * @return the {@link Class} token for {@code T}
     * @throws IllegalStateException if the type argument cannot be recovered
     */
    @SuppressWarnings("unchecked")
    final Class<T> getType() {
        // getClass gives the concrete subclass; for new CapabilityToken<Foo>(){} its generic
        // superclass is CapabilityToken<Foo>.
        Type superClass = this.getClass().getGenericSuperclass();
        // A subclass that omits the type argument yields a plain Class here and fails below.
        if (superClass instanceof ParameterizedType pt) {
            Type arg = pt.getActualTypeArguments()[0];
            // T may itself be parameterized (eg List<Foo>); take the raw class in that case.
            if (arg instanceof ParameterizedType ppt)
                arg = ppt.getRawType();
            if (arg instanceof Class<?> cls)
                return (Class<T>) cls;
            // Reached for a type variable or array type, eg new CapabilityToken<T>(){} written
            // inside a generic method.
            throw new IllegalStateException("CapabilityToken type argument is not a class: " + arg + " on " + this.getClass().getName());
        }
        throw new IllegalStateException("CapabilityToken was created without a type argument: " + this.getClass().getName()
                + ". It must be written as `new CapabilityToken<>(){}` - with the braces - so that the type is recorded in an anonymous subclass.");
    }
}

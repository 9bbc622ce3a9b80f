// Stand-in for Firebase Components' qualified type (an annotation plus a class), used as a lookup key.
package com.google.firebase.components;

import java.lang.annotation.Annotation;

public final class Qualified<T> {
    public final Class<? extends Annotation> qualifier;
    public final Class<T> type;

    private Qualified(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /** The qualifier of a type looked up by its class alone. */
    public @interface Unqualified {
    }

    public static <T> Qualified<T> unqualified(Class<T> type) {
        return new Qualified<>(Unqualified.class, type);
    }

    public static <T> Qualified<T> qualified(Class<? extends Annotation> qualifier, Class<T> type) {
        return new Qualified<>(qualifier, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Qualified && ((Qualified<?>) o).qualifier == qualifier && ((Qualified<?>) o).type == type;
    }

    @Override
    public int hashCode() {
        return qualifier.hashCode() * 31 + type.hashCode();
    }
}

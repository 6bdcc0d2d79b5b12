package org.jetbrains.annotations;

/** Stand-in for the annotations library's @Nullable. */
public @interface Nullable {
}

package org.jetbrains.annotations;

/** Stand-in for the annotations library's @NotNull. */
public @interface NotNull {
}

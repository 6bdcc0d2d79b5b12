package com.intellij.ide.account.core;

/** Stand-in marker for the host IDE's account type AuthResponse. */
public interface AuthResponse {
}

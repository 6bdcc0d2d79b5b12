package com.intellij.ide.account.request;

/** Stand-in marker for the host IDE's account type AuthRequest. */
public interface AuthRequest {
}

package com.intellij.ide.account;

/** Stand-in for the host IDE's account authentication failure. */
public class AuthException extends Exception {
}

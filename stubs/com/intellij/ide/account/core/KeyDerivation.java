package com.intellij.ide.account.core;

/**
 * Stand-in for the host IDE's key derivation. It derives no key: {@link #derive(long)} returns its
 * argument, so nothing hidden is ever decoded.
 */
public class KeyDerivation {
  public static KeyDerivation create(long first, long second, Object context) {
    return new KeyDerivation();
  }

  public long derive(long x) {
    return x;
  }
}

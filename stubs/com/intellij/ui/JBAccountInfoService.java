package com.intellij.ui;

/** Stand-in for the host IDE's account info service: only its login modes. */
public interface JBAccountInfoService {
  enum LoginMode { AUTO, MANUAL }
}

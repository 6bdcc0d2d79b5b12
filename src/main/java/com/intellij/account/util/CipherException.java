/*
 * Checked exception with no extra state, for cipher failures.
 */
package com.intellij.account.util;

public class CipherException extends Exception {
}

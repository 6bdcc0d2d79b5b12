/*
 * Checks that the table indexed by LoginMode ordinal maps AUTO to 1 and MANUAL to 2, independent
 * of the order the enum declares them in.
 */
package com.intellij.account;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intellij.ui.JBAccountInfoService.LoginMode;
import org.junit.jupiter.api.Test;

class LoginModeMapTest {
  @Test
  void mapsAutoToOneAndManualToTwo() {
    assertEquals(1, LoginModeMap.loginModeOrdinals[LoginMode.AUTO.ordinal()]);
    assertEquals(2, LoginModeMap.loginModeOrdinals[LoginMode.MANUAL.ordinal()]);
  }
}

/*
 * Maps each JBAccountInfoService.LoginMode constant, by its ordinal, to a small int for switch
 * dispatch: AUTO to 1, MANUAL to 2, and any other mode stays 0.
 */
package com.intellij.account;

import com.intellij.ui.JBAccountInfoService;

 class LoginModeMap {
    static final int[] loginModeOrdinals = new int[JBAccountInfoService.LoginMode.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at runtime leaves its slot
        // at 0 instead of failing class initialisation.
        try {
            loginModeOrdinals[JBAccountInfoService.LoginMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }
        try {
            loginModeOrdinals[JBAccountInfoService.LoginMode.MANUAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }
    }
}

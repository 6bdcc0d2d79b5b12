/*
 * Functional contract that turns an AuthRequest and its RequestContext into an AuthResponse,
 * signalling failure with AuthException.
 */
package com.intellij.account;

import com.intellij.ide.account.request.AuthRequest;
import com.intellij.ide.account.AuthException;
import com.intellij.ide.account.core.RequestContext;
import com.intellij.ide.account.core.AuthResponse;

@FunctionalInterface
interface Invoker {
  AuthResponse invoke(AuthRequest request, RequestContext context) throws AuthException;
}

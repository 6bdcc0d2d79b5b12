/*
 * Session view that exposes an optional parent Channel and binds a Transport to a Channel.
 */
package com.intellij.account.protocol;

import com.intellij.account.channel.Channel;
import com.intellij.account.transport.Transport;
import org.jetbrains.annotations.Nullable;

public interface Session {
   @Nullable
   Channel getParent();

   void attach(Transport transport, Channel channel);
}

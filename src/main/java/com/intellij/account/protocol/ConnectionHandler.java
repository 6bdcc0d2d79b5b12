/*
 * Connection handler contract: open yields a non-null Channel for an id, and process handles one
 * typed message through a Session and Transport.
 */
package com.intellij.account.protocol;

import com.intellij.account.channel.Channel;
import com.intellij.account.transport.Transport;
import org.jetbrains.annotations.NotNull;

public interface ConnectionHandler {
   @NotNull
   Channel open(long id);

   void process(long id, Session session, byte type, Transport transport) throws Exception;
}

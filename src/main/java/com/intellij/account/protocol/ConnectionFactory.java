/*
 * Factory that builds a ConnectionHandler for a given Channel.
 */
package com.intellij.account.protocol;

import com.intellij.account.channel.Channel;

public interface ConnectionFactory {
   ConnectionHandler create(Channel channel);
}

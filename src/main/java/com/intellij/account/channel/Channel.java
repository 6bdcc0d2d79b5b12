package com.intellij.account.channel;

/** Marker for a channel that a connection is opened on. */
public interface Channel {
}

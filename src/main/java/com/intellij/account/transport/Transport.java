package com.intellij.account.transport;

/** Marker for the transport that a session is attached to. */
public interface Transport {
}

// Stand-in for SignalA (not served by Maven Central; the real-time hub can't be had here): the
// states of a hub connection.
package com.zsoft.signala;

public enum ConnectionState {
    Connecting,
    Connected,
    Reconnecting,
    Disconnecting,
    Disconnected
}

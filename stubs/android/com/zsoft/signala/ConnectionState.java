// Stand-in for SignalA (not served by Maven Central): the states of a hub connection.
package com.zsoft.signala;

public enum ConnectionState {
    Connecting,
    Connected,
    Reconnecting,
    Disconnecting,
    Disconnected
}

// Stand-in for SignalA (not served by Maven Central; the real-time hub can't be had here): a
// state of a hub connection, as handed to OnStateChanged.
package com.zsoft.signala.transport;

import com.zsoft.signala.ConnectionState;

public class StateBase {

    private ConnectionState state;

    public ConnectionState getState() {
        return state;
    }
}

// Stand-in for SignalA (not served by Maven Central): a state of a hub connection, as handed to
// OnStateChanged.
package com.zsoft.signala.transport;

import com.zsoft.signala.ConnectionState;

public class StateBase {

    private ConnectionState state;

    public StateBase(ConnectionState state) {
        this.state = state;
    }

    public ConnectionState getState() {
        return state;
    }
}

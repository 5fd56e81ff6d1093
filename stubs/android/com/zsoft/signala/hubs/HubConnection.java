// Stand-in for SignalA (not served by Maven Central; the real-time hub can't be had here): a hub
// connection that never reaches its server. Start() leaves it connecting and Stop() leaves it
// disconnected, both without calling OnStateChanged; the connection never reports a message, a
// state change or an error. A hub method call answers its callback's OnError (not connected).
package com.zsoft.signala.hubs;

import android.content.Context;
import android.content.OperationApplicationException;

import com.zsoft.signala.transport.ITransport;
import com.zsoft.signala.transport.StateBase;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class HubConnection {

    private final Map<String, String> headers = new HashMap<String, String>();

    public HubConnection(String url, Context context, ITransport transport) {
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public IHubProxy CreateHubProxy(final String hubName) throws OperationApplicationException {
        return new IHubProxy() {
            @Override
            public void Invoke(String method, Collection<?> args, HubInvokeCallback callback) {
                if (callback != null) {
                    callback.OnError(new IllegalStateException(
                            "Hub " + hubName + " is not connected; " + method + " was not sent"));
                }
            }
        };
    }

    /** The server can't be reached: the connection stays connecting, and nothing is reported. */
    public void Start() {
    }

    /** Nothing was connected: nothing is reported. */
    public void Stop() {
    }

    public abstract void OnError(Exception exception);

    public abstract void OnMessage(String message);

    public abstract void OnStateChanged(StateBase oldState, StateBase newState);
}

// Stand-in for SignalA (not served by Maven Central): told the answer to a hub method call, or its error.
package com.zsoft.signala.hubs;

public interface HubInvokeCallback {
    void OnResult(boolean succeeded, String response);

    void OnError(Exception ex);
}

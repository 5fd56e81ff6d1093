// Stand-in for SignalA (not served by Maven Central): calls the methods of one hub on the server.
package com.zsoft.signala.hubs;

import java.util.Collection;

public interface IHubProxy {
    void Invoke(String method, Collection<?> args, HubInvokeCallback callback);
}

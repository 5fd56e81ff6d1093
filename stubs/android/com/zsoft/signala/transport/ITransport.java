// Stand-in for SignalA (not served by Maven Central): the way a hub connection talks to its server.
package com.zsoft.signala.transport;

public interface ITransport {
}

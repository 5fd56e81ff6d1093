// Stand-in for SignalA (not served by Maven Central; the real-time hub can't be had here): the
// way a hub connection talks to its server.
package com.zsoft.signala.transport;

public interface ITransport {
}

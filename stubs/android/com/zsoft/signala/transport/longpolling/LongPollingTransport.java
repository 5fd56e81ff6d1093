// Stand-in for SignalA (not served by Maven Central): the long-polling transport a hub connection is created with.
package com.zsoft.signala.transport.longpolling;

import com.zsoft.signala.transport.ITransport;

public class LongPollingTransport implements ITransport {
}

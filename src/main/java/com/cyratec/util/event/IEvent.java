package com.cyratec.util.event;

import java.util.Map;

/**
 * The one event type on the EventBus. tag says what happened (the codes are listed in
 * EventBusUtil); message and data carry what goes with it, and are null when the poster sent none.
 * A subscriber may name the map's types (IEvent<String, Serializable>) or take the raw type.
 */
public class IEvent<K, V> {

    private final int tag;
    private final String message;
    private final Map<K, V> data;

    public IEvent(int tag, String message, Map<K, V> data) {
        this.tag = tag;
        this.message = message;
        this.data = data;
    }

    public int tag() {
        return tag;
    }

    public String message() {
        return message;
    }

    public Map<K, V> data() {
        return data;
    }
}

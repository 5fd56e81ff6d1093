package com.cyratec.util.event;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Posts IEvents on the default EventBus. Subscribers declare
 * {@code @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(IEvent event)} and switch on
 * event.tag(). Every subscriber sees every event, so tags must stay unique:
 * -1/-2/-3/-85/-4 select a main tab; 24/25 and 1331/1315 set and clear the red dots; 1347 a hub
 * message; 0-4 the buy picker steps and 5-8/-5 the sell ones; 66/81/82/83 open a picker from a link
 * (82/83 carry "1" or "0" as message); 12/18-22/70/200 commodity-list filters; 9/16/17/33/54 the
 * publish list; 32/55/65 the fund statement; 34-41/48-51 buy-order search and status tabs;
 * 56/57/64 the buy page after paying; 67-69/71/72 withdraw and bank binding; 73 reload the user.
 */
public class EventBusUtil {

    /**
     * Registering the same subscriber twice throws, so each register needs its unRegister first.
     * The last event posted while no one listened (a link that starts the app posts its tab before
     * MainActivity exists) reaches the subscribers once the first one registers.
     */
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
        Object unheard = EventBus.getDefault().removeStickyEvent(IEvent.class);
        if (unheard != null) {
            EventBus.getDefault().post(unheard);
        }
    }

    public static void unRegister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * An event with only its tag.
     */
    public static void postEmpty(int tag) {
        post(new IEvent<String, Object>(tag, null, null));
    }

    /**
     * Same as postEmpty: an event with only its tag.
     */
    public static void postTag(int tag) {
        postEmpty(tag);
    }

    public static void postMessage(int tag, String message) {
        post(new IEvent<String, Object>(tag, message, null));
    }

    /**
     * An event carrying data; the receiver reads it with the value type it expects.
     */
    @SuppressWarnings("unchecked")
    public static void postMap(int tag, Map<String, ?> data) {
        post(new IEvent<>(tag, null, (Map<String, Object>) data));
    }

    private static void post(IEvent<String, Object> event) {
        if (EventBus.getDefault().hasSubscriberForEvent(IEvent.class)) {
            EventBus.getDefault().post(event);
        } else {
            EventBus.getDefault().postSticky(event);
        }
    }
}

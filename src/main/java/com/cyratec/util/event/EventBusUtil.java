package com.cyratec.util.event;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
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

    /** Events posted while no one listened, in the order posted. */
    private static final List<IEvent<String, Object>> UNHEARD = new ArrayList<>();

    /**
     * Registering the same subscriber twice throws, so each register needs its unRegister first.
     * The events posted while no one listened (a link that starts the app posts its tab, and a
     * game type for the tab's picker, before MainActivity exists) are posted in order once the
     * main thread has done its current task after the first registration: by then MainActivity
     * has started and its tab fragments have registered too.
     */
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
        if (!UNHEARD.isEmpty()) {
            final List<IEvent<String, Object>> events = new ArrayList<>(UNHEARD);
            UNHEARD.clear();
            new Handler(Looper.getMainLooper()).post(() -> {
                for (IEvent<String, Object> event : events) {
                    EventBus.getDefault().post(event);
                }
            });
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
            UNHEARD.add(event);
        }
    }
}

/*
 * Numbers and sends the events of the service process. fireEvent copies the caller's properties
 * into a new Event, stamps it with the platform and the next event number, then passes it to
 * EventSender. The counter is a single static value shared by every instance. restoreEventId loads
 * the saved value, and nextEventId writes back each new value.
 */
package com.ci123.cidata.android.sdk.internal.collector;

import com.ci123.cidata.android.sdk.internal.Event;
import com.ci123.cidata.android.sdk.internal.EventSender;
import com.ci123.cidata.android.sdk.internal.utils.CacheUtil;
import com.ci123.cidata.android.sdk.internal.utils.Util;
import com.ci123.cidata.android.sdk.service.CiDataService;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the events of the service process and hands them to EventSender. Each event carries a
 * number (property "__event_id") that goes on counting across restarts of the service.
 */
public class BaseEventCollector {

    private static final String PLATFORM = "android";
    private static final String EVENT_ID_KEY = "event_id";

    /**
     * Last number handed out. It starts at 0 until restoreEventId loads the saved value.
     */
    private static long sEventId;

    /**
     * Call this once when the service starts, before any fireEvent. Otherwise numbering starts
     * again at 1 and overwrites the saved value. When nothing is saved yet, getLong gives 0, so
     * the first event gets 1.
     */
    public static synchronized void restoreEventId() {
        sEventId = CacheUtil.getLong(CiDataService.getContext(), EVENT_ID_KEY);
    }

    private static synchronized long nextEventId() {
        sEventId++;
        // Saving on every increment lets a restarted service go on from here. For example, if 41
        // was saved, the next event gets 42.
        CacheUtil.setLong(CiDataService.getContext(), EVENT_ID_KEY, sEventId);
        return sEventId;
    }

    public void fireEvent(String type, String eventId, String deviceId, long time, Map<String, String> params, String project) {
        Event event = new Event();
        event.type = type;
        event.eventId = eventId;
        event.deviceId = deviceId;
        event.time = time;
        event.project = project;
        event.platform = PLATFORM;
        // params must not be null. It is copied so that adding the event number below leaves the
        // caller's map unchanged.
        event.properties = new HashMap<>(params);
        event.properties.put(Util.INTERNAL_KEY(EVENT_ID_KEY), String.valueOf(nextEventId()));
        EventSender.getInstance().sendEvent(event);
    }
}

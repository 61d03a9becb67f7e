/*
 * Loads the event filter from the cache or the server, applies it to the buffered events through
 * EventSender.filterEvent, and refreshes it every five minutes. init reads the cached copy. If
 * that copy is under five minutes old, init applies it and schedules the first refresh for the
 * time it has left; otherwise init clears the cache and fetches at once. Each refresh fetches
 * again and schedules the next one, so one timer chain runs. init must run first, because it
 * creates the shared sEventFilter that every other method reads and writes.
 */
package com.ci123.cidata.android.sdk.internal;

import com.ci123.cidata.android.sdk.internal.utils.CacheUtil;
import com.ci123.cidata.android.sdk.internal.utils.LogUtil;
import com.ci123.cidata.android.sdk.internal.utils.NetUtil;
import com.ci123.cidata.android.sdk.internal.utils.TimerUtil;
import com.ci123.cidata.android.sdk.service.CiDataService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventFilterResolver {
    public interface GetEventListCallback {
        void onCallback(boolean eventType, JSONArray events, long updateTime);
    }

    private static final String GET_EVENT_LIST_URL = AppConfig.getBaseServer() + "/api/event/events-list";
    /**
     * 300000 ms, or five minutes, used both as the cache lifetime and as the refresh period.
     */
    private static final int EVENT_FILTER_UPDATE_TIME = 5 * 60 * 1000;

    private static EventFilter sEventFilter;
    private static EventFilterResolver sInstance;

    public static EventFilterResolver getInstance() {
        if (sInstance == null) {
            sInstance = new EventFilterResolver();
        }
        return sInstance;
    }

    public void init() {
        // Creating a new filter here discards any earlier state before the cached copy is read
        // into it.
        sEventFilter = new EventFilter();
        // This callback both applies the filter and starts the refresh chain, using the delay
        // passed as updateTime.
        updateEventList(new GetEventListCallback() {
            @Override
            public void onCallback(boolean eventType, JSONArray events, long updateTime) {
                EventSender.getInstance().filterEvent(eventType, events);
                setTimer_updateEventFilter(updateTime);
            }
        });
    }


    private void updateEventList(GetEventListCallback callback) {
        String cache = CacheUtil.getString(CiDataService.getContext(), "event_filter");
        sEventFilter.getFromStr(cache);
        // Example: with a copy cached at T and the time now T+120000, the age is 120000, which is
        // under 300000, so the cached filter is used and the next refresh runs in 180000 ms. An
        // UpdateTime of 0 always takes the fetch path.
        if ((System.currentTimeMillis() - sEventFilter.getUpdateTime()) < EVENT_FILTER_UPDATE_TIME) {
            if (callback != null) {
                callback.onCallback(sEventFilter.getEventType(), sEventFilter.getEventList(), EVENT_FILTER_UPDATE_TIME - (System.currentTimeMillis() - sEventFilter.getUpdateTime()));
            }
        } else {
            // Only the stored copy is removed; sEventFilter still holds the values just read from
            // it.
            CacheUtil.clear(CiDataService.getContext(), "event_filter");
            requestUpdate(callback);
        }
    }

    private void requestUpdate(final GetEventListCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", AppConfig.appKey());
        NetUtil.httpGetJson(CiDataService.getContext(), map, GET_EVENT_LIST_URL, new NetUtil.HttpGetJsonCallback() {
            @Override
            public void onResponse(JSONObject data) {
                try {
                    // A ret of 1 means success, and a list_type of 1 marks an allow list. On any
                    // other ret the filter is left unchanged, but the callback below still runs.
                    if (data.optInt("ret") == 1) {
                        sEventFilter.setEventType(data.optInt("list_type") == 1);
                        sEventFilter.setEventList(data.optJSONArray("list"));
                        sEventFilter.setUpdateTime(System.currentTimeMillis());
                        // The filter is saved in the toString JSON form so that getFromStr can
                        // read it back on the next init.
                        CacheUtil.setString(CiDataService.getContext(), "event_filter", sEventFilter.toString());
                    } else {
                        LogUtil.e("EventFilter", "get event list failed:" + data.optString("msg"));
                    }
                    if (callback != null) {
                        // The full five minutes is passed as the delay because the filter was
                        // fetched, or left alone, just now.
                        callback.onCallback(sEventFilter.getEventType(), sEventFilter.getEventList(), EVENT_FILTER_UPDATE_TIME);
                    }
                } catch (Exception e) {
                    LogUtil.e("EventFilter", "parse remote data failed");
                }
            }

            // On error the callback still runs, passing on the filter held before the request.
            @Override
            public void onError(Exception e) {
                LogUtil.e("get event filter error");
                e.printStackTrace();
                if (callback != null) {
                    callback.onCallback(sEventFilter.getEventType(), sEventFilter.getEventList(), EVENT_FILTER_UPDATE_TIME);
                }
            }
        });
    }

    public EventFilter getEventList() {
        return sEventFilter;
    }

    /**
     * The timer fires once; the handler schedules the next run.
     */
    private void setTimer_updateEventFilter(long delay) {
        TimerUtil.setTimeout(new Runnable() {
            @Override
            public void run() {
                timerHandler_updateEventFilter();
            }
        }, delay);
    }

    /**
     * The fetch is asynchronous, so the next tick is scheduled at once whatever the outcome. This
     * callback does not schedule a timer, unlike the one in init, so only one chain keeps running.
     */
    private void timerHandler_updateEventFilter() {
        requestUpdate(new GetEventListCallback() {
            @Override
            public void onCallback(boolean eventType, JSONArray events, long updateTime) {
                EventSender.getInstance().filterEvent(eventType, events);
            }
        });
        setTimer_updateEventFilter(EVENT_FILTER_UPDATE_TIME);
    }

}

/*
 * Buffers analytics events in memory, stores them in the cache, and uploads them in batches. init
 * restores the stored events, then starts two self-rescheduling timers: a send every 10 seconds,
 * and a save every 50 ms that does work only when the dirty flag mEventsSaved is false. init also
 * registers a RemoteConfig listener that switches the active state and triggers a send. Every
 * access to the buffer is synchronized on EventSender.class. mIsSending keeps at most one batch in
 * flight. A batch is removed from the buffer after success or a server error, and kept for a retry
 * after a failure.
 */
package com.ci123.cidata.android.sdk.internal;

import android.os.Handler;
import android.text.TextUtils;

import com.ci123.cidata.android.sdk.internal.utils.CacheUtil;
import com.ci123.cidata.android.sdk.internal.utils.LogUtil;
import com.ci123.cidata.android.sdk.internal.utils.NetUtil;
import com.ci123.cidata.android.sdk.internal.utils.TimerUtil;
import com.ci123.cidata.android.sdk.service.CiDataService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventSender {
    private static final int MAX_BUFF_LENGTH = 1000; // 缓存的最大事件数
    private static final int MAX_SEND_LENGTH = 100; // 一次最多发送的事件数
    private static final int MIN_SEND_TIME = 10000; // 最快的发送时间间隔
    private static final int EVENTS_SAVE_TIME = 50; // 事件保存时间间隔

    private static EventSender mInstance;

    /**
     * Events ordered oldest first, stored as Gson JSON under the cache key "events".
     */
    private ArrayList<Event> mEvents = new ArrayList<>();
    private boolean mEventsSaved = true;
    /**
     * When false, sendEvent ignores new events, and doSendEvents reports success without
     * uploading, so the queued batches are removed as if they had been sent.
     */
    private boolean mActive = true;
    private boolean mIsSending = false;

    /**
     * Copy of the batch in flight. After the upload, removeAll uses it to remove just those
     * entries, even if new events were appended in the meantime.
     */
    private List<Event> mSendingEvents = new ArrayList<>();

    public static EventSender getInstance() {
        if (mInstance == null) {
            mInstance = new EventSender();
        }
        return mInstance;
    }

    public void init() {
        restoreEvents();
        setTimer_sendEvents();
        setTimer_saveEvents();

        RemoteConfigResolver.getInstance().setServerUpdateCallback(new RemoteConfigResolver.ConfigUpdatedCallback() {
            @Override
            public void onCallback(RemoteConfig config) {
                setActive(config.active);
                sendEvents();
            }
        });
    }

    public void sendEvent(Event e) {
        synchronized (EventSender.class) {
            if (!mActive) {
                return;
            }

            // Example: with 1000 events buffered, adding one more first removes index 0, so the
            // size stays at 1000.
            if (mEvents.size() >= MAX_BUFF_LENGTH) {
                Event removed = mEvents.remove(0);
                LogUtil.w("event buffer is full(" + MAX_BUFF_LENGTH + "), drop event:" + removed.toJson().toString());
            }

            mEvents.add(e);
            // 有新的事件，需要提示保存事件列表
            mEventsSaved = false;
        }
    }

    /**
     * With eventType true, only events whose id is in events are kept; with false, those events
     * are removed. Example: eventType false, events ["a"] and buffered ids a, b, a leave only b.
     * The index i is not advanced after a removal because the next element moves into slot i.
     */
    public void filterEvent(boolean eventType, JSONArray events) {
        synchronized (EventSender.class) {
            inspectEvents();
            boolean needKeep = !eventType;
            int i = 0;
            while (i < mEvents.size()) {
                for (int j = 0; j < events.length(); j++) {
                    if (mEvents.get(i).eventId.equals(events.optString(j))) {
                        needKeep = eventType;
                        break;
                    }
                }
                if (!needKeep) {
                    mEvents.remove(i);
                } else {
                    i++;
                }
                // Reset to the default for the next buffered event.
                needKeep = !eventType;
            }
        }
    }

    public void onAppStart() {
        sendEvents();
    }

    public void onAppEnd() {
        sendEvents();
    }

    public void onAppPause() {
        saveEvents();
    }

    public void dumpEvents() {
        LogUtil.i("dump events begin-----------------");
        for (Event e : mEvents) {
            LogUtil.i(e.toJson().toString());
        }
        LogUtil.i("dump events end-------------------");
    }

    /**
     * Writes the whole buffer, with null entries removed first, to the cache key that
     * restoreEvents reads.
     */
    public void flushEvents() {
        synchronized (EventSender.class) {
            inspectEvents();
            String json = new Gson().toJson(mEvents);
            CacheUtil.setString(CiDataImp.getContext(), "events", json);
        }
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    /**
     * Returns at once when nothing has changed. Otherwise the write is posted to the main looper
     * and runs later, so the Runnable takes the lock again and sets the flag only after the write.
     */
    private void saveEvents() {
        synchronized (EventSender.class) {
            if (mEventsSaved) {
                return;
            }

            Handler handler = new Handler(CiDataService.getContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (EventSender.class) {
                        flushEvents();
                        LogUtil.i("events saved, total:" + mEvents.size());
                        mEventsSaved = true;
                    }
                }
            });
        }
    }

    private void inspectEvents() {
        synchronized (EventSender.class) {
            // 移除事件列表中为null的事件
            List<Event> nullEvents = new ArrayList<>();
            // removeAll with a list holding one null removes every null entry in the buffer.
            nullEvents.add(null);
            mEvents.removeAll(nullEvents);
        }
    }

    private void restoreEvents() {
        synchronized (EventSender.class) {
            String json = CacheUtil.getString(CiDataImp.getContext(), "events");
            // A TypeToken keeps the Event element type, which Gson needs to build a collection of
            // Event. When nothing is stored, the null check below leaves the buffer unchanged.
            Type type = new TypeToken<Collection<Event>>() {
            }.getType();
            Collection<Event> events = new Gson().fromJson(json, type);
            if (events != null) {
                mEvents.addAll(events);
            }
            LogUtil.i("events restored, total count:" + mEvents.size());
        }
    }

    private void sendEvents() {
        synchronized (EventSender.class) {
            if (mIsSending) {
                return;
            }

            inspectEvents();
            int len = mEvents.size();
            if (len <= 0) {
                return;
            }

            mSendingEvents = new ArrayList<>();
            // Takes the first min(100, len) events. Example: with 250 buffered, the batch holds
            // 100, and the later ticks send the remaining 100 and then 50.
            mSendingEvents.addAll(mEvents.subList(0, Math.min(MAX_SEND_LENGTH, len)));
            mIsSending = true;
            LogUtil.i("start send events count:" + mSendingEvents.size());
            // Success and server error both remove the batch, mark the buffer dirty and save it;
            // failure keeps the batch for the next tick. Every outcome clears mIsSending so that a
            // later send can start.
            doSendEvents(mSendingEvents, new SendCallBack() {
                @Override
                public void onSuccess() {
                    synchronized (EventSender.class) {
                        LogUtil.i("events sent!");
                        mEvents.removeAll(mSendingEvents);
                        mEventsSaved = false;
                        mSendingEvents.clear();
                        saveEvents();
                        mIsSending = false;
                    }
                }

                @Override
                public void onFailed() {
                    synchronized (EventSender.class) {
                        LogUtil.w("send events failed, will retry latter");
                        mSendingEvents.clear();
                        mIsSending = false;
                    }
                }

                @Override
                public void onError() {
                    synchronized (EventSender.class) {
                        LogUtil.w("send events getServer error, will drop events");
                        mEvents.removeAll(mSendingEvents);
                        mEventsSaved = false;
                        mSendingEvents.clear();
                        saveEvents();
                        mIsSending = false;
                    }
                }
            });
        }
    }

    private void doSendEvents(Collection<Event> events, final SendCallBack callback) {
        // When inactive, success is reported through a 100 ms timer, so the batch is removed
        // without being uploaded.
        if (!mActive) {
            LogUtil.i("client not active, will drop events");
            TimerUtil.setTimeout(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            }, 100);
            return;
        }

        final String server = AppConfig.getDataServer();
        // With no data server, failure is reported and the events stay in the buffer for a retry.
        if (TextUtils.isEmpty(server)) {
            TimerUtil.setTimeout(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed();
                }
            }, 100);
            return;
        }

        String data = new Gson().toJson(events);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", AppConfig.getToken());
        // The body is "data=" followed by the batch as JSON, with the token in the Authorization
        // header. Any response counts as success. A transport error drops the batch and reports
        // the server to RemoteConfigResolver, which may reset the config and resolve again.
        NetUtil.httpPostString(CiDataService.getContext(), server, "data=" + data, header, new NetUtil.HttpGetJsonCallback() {
            @Override
            public void onResponse(JSONObject data) {
                callback.onSuccess();
                LogUtil.e(data.toString());
            }

            @Override
            public void onError(Exception e) {
                callback.onError();
                RemoteConfigResolver.getInstance().reportInvalidServer(server);
                e.printStackTrace();
            }
        });
    }

    private void setTimer_sendEvents() {
        TimerUtil.setTimeout(new Runnable() {
            @Override
            public void run() {
                timerHandler_sendEvents();
            }
        }, MIN_SEND_TIME);
    }

    /**
     * Sends, then schedules the next tick, so timed sends run 10 seconds apart. App start, app end
     * and config updates can trigger extra sends.
     */
    private void timerHandler_sendEvents() {
        sendEvents();
        setTimer_sendEvents();
    }

    private void setTimer_saveEvents() {
        TimerUtil.setTimeout(new Runnable() {
            @Override
            public void run() {
                timerHandler_saveEvents();
            }
        }, EVENTS_SAVE_TIME);
    }

    /**
     * Runs every 50 ms, but saveEvents returns at once unless the buffer changed.
     */
    private void timerHandler_saveEvents() {
        saveEvents();
        setTimer_saveEvents();
    }

    /**
     * The three outcomes of one upload, each of which sendEvents handles differently.
     */
    private interface SendCallBack {
        void onSuccess();

        void onFailed();

        void onError();
    }
}

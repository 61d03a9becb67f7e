/*
 * Runs an Android Service that exposes the SDK's event API to clients through an AIDL binder and
 * records its own lifecycle as events. onCreate loads the config and, only if it is valid,
 * initializes app and device info, the event id, the sender and remote config, then restores the
 * cached user id and channel. User id, device id, channel, debug flag and project name live in
 * static fields shared by the binder and the static accessors. Every event, the service's own
 * lifecycle events included, goes through the binder's fireEvent, which adds app info and a "__"
 * prefix before handing it to the shared collector.
 */
package com.ci123.cidata.android.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ci123.cidata.android.sdk.internal.AppConfig;
import com.ci123.cidata.android.sdk.internal.EventSender;
import com.ci123.cidata.android.sdk.internal.RemoteConfigResolver;
import com.ci123.cidata.android.sdk.internal.aidl.CiDataAidlInterface;
import com.ci123.cidata.android.sdk.internal.collector.BaseEventCollector;
import com.ci123.cidata.android.sdk.internal.utils.AppInfo;
import com.ci123.cidata.android.sdk.internal.utils.AppUtil;
import com.ci123.cidata.android.sdk.internal.utils.CacheUtil;
import com.ci123.cidata.android.sdk.internal.utils.DeviceInfo;
import com.ci123.cidata.android.sdk.internal.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class CiDataService extends Service {

	/**
	 * One static collector shared by every service instance and by the binder.
	 */
	public static final BaseEventCollector baseEventCollector = new BaseEventCollector();
	/**
	 * Set in onCreate and null before it, so getContext and getActivityName rely on the service
	 * having been created.
	 */
	private static Context sContext;

	//高级属性字段
	private static String sUserId = "";
	private static String sDeviceId = "";
	/**
	 * Persisted under "o_channel" and reloaded in onCreate.
	 */
	private static int sOChannel = 0;
	private static boolean sDebug = false;
	/**
	 * Not persisted; stays null until setProjectName is called and is passed with every event.
	 */
	private static String projectName;

	@Override
	public void onCreate() {
		super.onCreate();
		sContext = getApplicationContext();
		boolean bSuccess = AppConfig.init(sContext);
		// On a bad config, the rest of setup, the restore of cached state and the _service_create
		// event are all skipped, though sContext is already set.
		if (!bSuccess) {
			LogUtil.e("CiDataImp sdk init failed due to bad config");
			return;
		}
		AppInfo.init(sContext);
		DeviceInfo.init(sContext);

		// Done before any event is fired below.
		BaseEventCollector.restoreEventId();

		EventSender.getInstance().init();
		RemoteConfigResolver.getInstance().init();
		//获取userId并传递给变量
		String userId = CacheUtil.getString(CiDataService.this, "user_id");
		// A non-empty cached id replaces the empty default; setUserId writes this cache entry.
		if (!userId.isEmpty()) {
			sUserId = userId;
		}

		// setOChannel stores the channel as a long, so it is narrowed back to int here.
		sOChannel = (int) CacheUtil.getLong(CiDataService.this, "o_channel");
		// Fired last, after setup; fireEvent turns "_service_create" into "___service_create"
		// because it lacks the "__" prefix.
		fireServiceEvent("_service_create");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		fireServiceEvent("_service_start_command");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Already carries the "__" prefix, so fireEvent sends it unchanged.
		fireServiceEvent("__service_destroy");
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		fireServiceEvent("__service_bind");
		// Every binding receives this same binder instance.
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		fireServiceEvent("__service_unbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		fireServiceEvent("__service_rebind");
		super.onRebind(intent);
	}

	/**
	 * Fires with an empty map, which fireEvent fills with app info, stamped with the current time.
	 */
	public void fireServiceEvent(String eventId) {
		Map<String, String> paramMap = new HashMap<>();
		try {
			mBinder.fireEvent("app", eventId, System.currentTimeMillis(), paramMap);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void setDebug(boolean debug) {
		sDebug = debug;
	}

	public static boolean isDebug() {
		return sDebug;
	}

	public static Context getContext() {
		return sContext;
	}

	/**
	 * 获取activity name
	 */
	public static String getActivityName(String activityId) {
		// Reads a name stored by the binder's setActivityName under the same key; a missing or
		// empty value returns an empty string.
		String activityName = CacheUtil.getString(getContext(), activityId);
		if (TextUtils.isEmpty(activityName)) {
			return "";
		}
		return activityName;
	}

	/**
	 * Implements the AIDL interface over the same static fields that the service and its static
	 * accessors use.
	 */
	CiDataAidlInterface.Stub mBinder = new CiDataAidlInterface.Stub() {
		@Override
		public void setUserId(String userId) throws RemoteException {
			// An empty id clears only the in-memory value; the cached "user_id" stays, so onCreate
			// restores it on the next create.
			if (TextUtils.isEmpty(userId)) {
				sUserId = "";
				return;
			}

			// Ids over 100 characters are rejected with an exception instead of being truncated.
			if (userId.length() > 100) {
				throw new RuntimeException("setUserId too long! max length:" + 100);
			}
			sUserId = userId;
			CacheUtil.setString(CiDataService.this, "user_id", sUserId);
		}

		@Override
		public String getUserId() throws RemoteException {
			return sUserId;
		}

		@Override
		public String getDeviceId() {
			// Looked up once and kept in sDeviceId; later calls reuse it.
			if (TextUtils.isEmpty(sDeviceId)) {
				sDeviceId = AppUtil.getDeviceIdSafe(getContext());
			}
			return sDeviceId;
		}

		@Override
		public void setDebug(boolean debug) throws RemoteException {
			sDebug = debug;
		}

		@Override
		public boolean isDebug() throws RemoteException {
			return sDebug;
		}

		@Override
		public void dumpEvents() throws RemoteException {
			EventSender.getInstance().dumpEvents();
		}

		@Override
		public void onAppStart(long start_time, String argString) throws RemoteException {
			final String AppStart = "__AppStart";
			Map<String, String> params = new HashMap<String, String>();
			AppInfo.getInstance().writeTo(params);
			if (!TextUtils.isEmpty(argString)) {
				params.put("start_arg", argString);
			}
			// The start event is fired before the sender's onAppStart runs.
			fireEvent("app", AppStart, start_time, params);
			EventSender.getInstance().onAppStart();
		}

		@Override
		public void onAppEnd(long time, String argString) throws RemoteException {
			final String AppEnd = "__AppEnd";

			Map<String, String> params = new HashMap<String, String>();
			AppInfo.getInstance().writeTo(params);
			if (!TextUtils.isEmpty(argString)) {
				params.put("end_arg", argString);
			}

			// The end event is fired before the sender's onAppEnd runs.
			fireEvent("app", AppEnd, time, params);
			EventSender.getInstance().onAppEnd();
		}

		@Override
		public void onAppPause() throws RemoteException {
			EventSender.getInstance().onAppPause();
		}

		@Override
		public void onCrash(long crash_time, String crashMsg) throws RemoteException {
			final String AppCrashed = "__AppCrashed";
			Map<String, String> params = new HashMap<String, String>();

			params.put("stack", crashMsg);
			AppInfo.getInstance().writeTo(params);
			fireEvent("app", AppCrashed, crash_time, params);
			// Flushed right after the crash event is fired.
			EventSender.getInstance().flushEvents();
		}

		@Override
		public void fireEvent(String eid, String tag, long time, Map params) throws RemoteException {
			// params is filled in place with app info before the event is built.
			AppInfo.getInstance().writeTo(params);
			//事件id统一加上"__"前缀
			String eventId = tag;
			// For example "click" becomes "__click", "__AppStart" stays as it is, and a null tag
			// passes through unchanged; each event goes out as type "track" with the current
			// device id and projectName.
			if (tag != null && !tag.startsWith("__")) {
				eventId = "__" + tag;
			}
			baseEventCollector.fireEvent("track", eventId, getDeviceId(), time, params, projectName);
		}

		@Override
		public void setActivityName(String key, String value) throws RemoteException {
			// Stored in the cache so getActivityName can read it back by key.
			CacheUtil.setString(getContext(), key,value);
		}

		@Override
		public void setOChannel(int ochannel) throws RemoteException {
			sOChannel = ochannel;
			// Persisted so onCreate can restore the channel after a restart.
			CacheUtil.setLong(CiDataService.this, "o_channel",sOChannel);
		}

		@Override
		public int getOChannel() throws RemoteException {
			return sOChannel;
		}

		@Override
		public void setProjectName(String name) throws RemoteException {
			projectName = name;
		}
	};
}

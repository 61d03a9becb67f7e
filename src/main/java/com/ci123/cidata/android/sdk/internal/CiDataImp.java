/*
 * Bridges the public API to CiDataService over AIDL. Each reporting call is wrapped as a
 * ServiceCallFunc and appended to a shared first-in-first-out list by callService, which also
 * binds the service on demand. Once the binding connects, a worker thread drains that list one
 * call at a time until the binding is lost. Activity start and stop callbacks registered during
 * init turn a running count into app start and end events. Calls routed through callService from
 * inside the service process are dropped instead of queued.
 */
package com.ci123.cidata.android.sdk.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import com.ci123.cidata.android.sdk.CrashHandler;
import com.ci123.cidata.android.sdk.internal.aidl.CiDataAidlInterface;
import com.ci123.cidata.android.sdk.internal.collector.AppBasicEventCollector;
import com.ci123.cidata.android.sdk.internal.collector.CustomEventCollector;
import com.ci123.cidata.android.sdk.internal.utils.AppUtil;
import com.ci123.cidata.android.sdk.service.CiDataService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CiDataImp {

    /**
     * Application context stored by init; callService throws if a bind is needed while this is
     * still null.
     */
    private static Context sContext;
    /**
     * Set when the binding connects and cleared when it drops; the worker loop keeps running only
     * while it is non-null.
     */
    private static CiDataAidlInterface sService;

    public static final AppBasicEventCollector appEvent = new AppBasicEventCollector();
    public static final CustomEventCollector customEvent = new CustomEventCollector();

    /**
     * Stays true from the moment a bind is requested until the service disconnects, so callService
     * asks for a new bind only once per connection.
     */
    private static boolean sConnection = false; // 是否正在连接中

    private static ServiceConnection connection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            // Resetting both fields ends the worker loop and lets the next callService start and
            // bind the service again.
            sService = null;
            sConnection = false;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            sService = CiDataAidlInterface.Stub.asInterface(service);
            // Forwards the local debug flag to the bound service as soon as it connects.
            if (isDebug()) {
                try {
                    sService.setDebug(true);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // The drain thread is started only outside the service process, which matches
            // callService never queuing there.
            if (!AppUtil.isServiceProcess(sContext)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Polls the queue: when work is waiting it removes the oldest call and
                        // runs it while holding the list lock, otherwise it sleeps 100 ms. An
                        // exception from one call is printed and does not stop the loop, which
                        // ends once sService becomes null after a disconnect.
                        while (sService != null) {
                            if (!callFuncs.isEmpty()) {
                                synchronized (callFuncs) {
                                    ServiceCallFunc func = callFuncs.get(0);
                                    callFuncs.remove(0);
                                    if (func != null) {
                                        try {
                                            func.onCall(sService);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();
            }
        }
    };

    /**
     * Pending service calls in arrival order, guarded by synchronizing on the list itself both
     * when adding and when taking the head.
     */
    private static final ArrayList<ServiceCallFunc> callFuncs = new ArrayList<>();

    /**
     * Queues func for the worker thread instead of calling the service directly, so calls made
     * before the binding connects are kept and replayed in order. If no bind is in progress it
     * first starts and binds CiDataService.
     */
    private static synchronized void callService(ServiceCallFunc func) {
        if (sContext != null && AppUtil.isServiceProcess(sContext)) {
            //不应该在service进程中调用上报
            return;
        }

        if (!sConnection) {
            if (sContext == null) {
                throw new RuntimeException("please init CiDataImp sdk before use");
            }
            Intent intent = new Intent(sContext, CiDataService.class);
            sContext.startService(intent);
            sContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            sConnection = true;
        }

        synchronized (callFuncs) {
            callFuncs.add(func);
        }
    }

    /**
     * Must run before any reporting call. It binds the service and marks the connection as in
     * progress, so the first callService does not bind a second time. The service is started here
     * only when isAppStart reports a foreground launch.
     */
    public static void init(Context context, String dataServer, String token) {
        sContext = context.getApplicationContext();

        CrashHandler.getInstance().init();
        // A RuntimeException from the cast or the registration only skips lifecycle tracking; it
        // does not abort init.
        try {
            registerActivityLifecycleCallbacks((Application) sContext);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        AppConfig.sDataServer = dataServer;
        AppConfig.sToken = token;

        Intent intent = new Intent(sContext, CiDataService.class);
        sContext.bindService(intent , connection, Context.BIND_AUTO_CREATE);
        sConnection = true;
        if (isAppStart()) {
            sContext.startService(intent);
        }
    }

    private static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override
            public void onActivityDestroyed(Activity activity) { }
            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old count, so only the first started activity
                // reports app start.
                if (resumedActivityCount++ == 0) {
                    onAppStart(System.currentTimeMillis(), null);
                }
                appEvent.onStart(activity, "");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new count, so app end fires only when the last
                // started activity stops.
                if (--resumedActivityCount == 0) {
                    onAppEnd(System.currentTimeMillis(), "");
                }
            }
        });
    }

    /**
     * Started minus stopped activities. Starting A gives 0 to 1 and a start event; starting B
     * gives 2; stopping A gives 1; stopping B gives 0 and an end event, so that sequence yields
     * one start and one end.
     */
    private static int resumedActivityCount;


    /**
     * Returns true at once when the entry for this pid is named after the package and is
     * foreground. Otherwise it returns true only if this pid is foreground and no listed process
     * carries the package name. A foreground process with a different name, with no package-named
     * process in the list, gives true; the same process next to a listed package-named process
     * gives false.
     */
    private static boolean isAppStart() {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
        boolean hasFront = false;
        boolean hasOtherProcess = false;
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
            if (info.pid == pid && info.processName.equals(sContext.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
            hasFront |= info.pid == pid
                    & info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            hasOtherProcess |= info.processName.equals(sContext.getPackageName());
        }
        return !hasOtherProcess & hasFront;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Like the other reporting methods below, this only queues the call. The remote call happens
     * later on the worker thread, and a RemoteException there is printed and the call is dropped.
     */
    public static void setUserId(final String userId) {
        callService(new ServiceCallFunc() {
            @Override
            public void onCall(CiDataAidlInterface aidlInterface) {
                try {
                    sService.setUserId(userId);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static void setOChannel(final int oChannel) {
        callService(new ServiceCallFunc() {
            @Override
            public void onCall(CiDataAidlInterface aidlInterface) {
                try {
                    sService.setOChannel(oChannel);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static void setProjectName(final String projectName) {
        callService(new ServiceCallFunc() {
            @Override
            public void onCall(CiDataAidlInterface aidlInterface) {
                try {
                    sService.setProjectName(projectName);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The debug flag lives in CiDataService's static state; onServiceConnected reads it back
     * through isDebug to forward it to the bound service.
     */
    public static void setDebug(boolean debug) {
        CiDataService.setDebug(debug);
    }

    public static boolean isDebug() {
        return CiDataService.isDebug();
    }

    /**
     * One deferred operation against the bound service, run by the worker thread.
     */
    private interface ServiceCallFunc {
        void onCall(CiDataAidlInterface aidlInterface);
    }

    public static void dumpEvents() {
        callService(new ServiceCallFunc() {
            @Override
            public void onCall(CiDataAidlInterface aidlInterface) {
                try {
                    sService.dumpEvents();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static void onAppStart(final long time, final String startArg) {
        callService(new ServiceCallFunc() {
            @Override
            public void onCall(CiDataAidlInterface aidlInterface) {
                try {
                    sService.onAppStart(time, startArg);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static void onAppEnd(final long time, final String endTag) {
        callService(new ServiceCallFunc() {
            @Override
            public void onCall(CiDataAidlInterface aidlInterface) {
                try {
                    sService.onAppEnd(time, endTag);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static void onAppPause() {
        callService(new ServiceCallFunc() {
            @Override
            public void onCall(CiDataAidlInterface aidlInterface) {
                try {
                    sService.onAppPause();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the other methods, this sends at once instead of queuing. The stack trace is rendered
     * to a string through a PrintStream over an in-memory buffer and sent with the current time.
     */
    public static void onCrash(Thread thread, Throwable ex) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(baos);
        ex.printStackTrace(printStream);

        String crashInfo = baos.toString();
        try {
            sService.onCrash(System.currentTimeMillis(), crashInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller captures time, so the event keeps the moment it was fired rather than the moment
     * the queued call reaches the service.
     */
    public static void fireEvent(final String type, final String eventId,
                                 final long time, final Map<String, String> prop) {
        callService(new ServiceCallFunc() {
            @Override
            public void onCall(CiDataAidlInterface aidlInterface) {
                try {
                    sService.fireEvent(type, eventId, time, prop);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * AppUtil.getActivityName turns the activity into a name only when the queued call runs, and
     * that name is sent together with the caller-supplied one.
     */
    public static void setActivityName(final Activity activity, final String name) {
        callService(new ServiceCallFunc() {
            @Override
            public void onCall(CiDataAidlInterface aidlInterface) {
                try {
                    sService.setActivityName(AppUtil.getActivityName(activity), name);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}

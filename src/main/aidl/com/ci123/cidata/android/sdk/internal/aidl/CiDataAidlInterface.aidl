package com.ci123.cidata.android.sdk.internal.aidl;

// The calls of CiDataImp (app process) to CiDataService (its own process); the build's aidl
// makes the Java interface with its Stub (the service's Binder) and Proxy.
interface CiDataAidlInterface {
    void setUserId(String userId);
    String getUserId();
    String getDeviceId();
    void setDebug(boolean debug);
    boolean isDebug();
    void dumpEvents();
    void onAppStart(long startTime, String argString);
    void onAppEnd(long time, String argString);
    void onAppPause();
    void onCrash(long crashTime, String crashMsg);
    void fireEvent(String eid, String tag, long time, in Map params);
    void setActivityName(String key, String value);
    void setOChannel(int ochannel);
    int getOChannel();
    void setProjectName(String name);
}

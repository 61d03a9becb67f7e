/*
 * Keeps process-wide settings for the interactive-live client in a lazily created singleton. init
 * stores the live host and starts both the live SDK and the IM SDK. setRequestStack and setHeaders
 * pass request metadata to the IM client while keeping a local copy. setLoginStatus records the
 * credentials and marks the user as logged in. The room, ACL, member and meeting clients are
 * fetched on first use and cached in public fields.
 */
package com.ci123.interactive_live;

import android.content.Context;

import com.ci123.ilivesdk.LiveSDK;
import com.ci123.interactive_live.client.MeetingClient;
import com.ci123.interactive_live.client.RoomAclClient;
import com.ci123.interactive_live.client.RoomClient;
import com.ci123.interactive_live.client.RoomMemberClient;
import com.cydaza.imsdk.client.IMSdkClient;

import java.util.HashMap;
import java.util.Map;

public class InterRactiveLiverSdk {

    String TAG = getClass().getSimpleName();

    public boolean isLogin = false;

    public MeetingClient meetingClient;
    public RoomClient roomClient;
    public RoomAclClient roomAclClient;
    public RoomMemberClient roomMemberClient;

    public String liveHost;
    public String appkey;
    public String channel;
    public String token;
    public String live_requestStack;
    public Map<String, String> headers = new HashMap<>();

    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily, and JVM class initialization makes that creation happen once.
     */
    private static class Hodler {
        static InterRactiveLiverSdk interRactiveLiverSdk = new InterRactiveLiverSdk();
    }
    public static InterRactiveLiverSdk getInstance(){
       return  Hodler.interRactiveLiverSdk;
    }

    private InterRactiveLiverSdk(){

    }
    public void init(String host, Context context, String ImHost, String ImId, String ImKey){
        this.liveHost = host;
        LiveSDK.getInstance(context).init();
        IMSdkClient.getInstance().init(context, ImHost, ImId, ImKey);

    }
    /**
     * liveString is kept only locally, while key and value go to the IM client. Call this before
     * setHeaders so that the RequestStack header picks up the value.
     */
    public void setRequestStack(String liveString, String key, String value){
        this. live_requestStack = liveString;
        IMSdkClient.getInstance().setRequestStack(key, value);
    }
    public void setHeaders(Map<String, String> map){
        IMSdkClient.getInstance().setHeaders(map);
        // Entries accumulate across calls, and a later map overwrites equal keys. RequestStack is
        // then set to the stored stack string, or to an empty string when none has been set.
        headers.putAll(map);
        if(headers!=null){
            headers.put("RequestStack", (live_requestStack!=null&& live_requestStack.length()>0)?live_requestStack: "");
        }
    }

    public void setLoginStatus(String appkey, String channel, String token){
        this.appkey = appkey;
        this.channel = channel;
        this.token = token;
        setLogin(true);
    }


    public RoomClient getRoomClient(){
        if(roomClient==null){
            roomClient =  RoomClient.getInstance();
        }
        return roomClient;
    }
    public RoomAclClient getRoomAclClient(){
        if(roomAclClient==null){
            roomAclClient =  RoomAclClient.getInstance();
        }
        return roomAclClient;

    }
    public RoomMemberClient getRoomMemberClient(){
        if(roomMemberClient==null){
            roomMemberClient =  RoomMemberClient.getInstance();
        }
        return roomMemberClient;
    }
    public MeetingClient getMeetingClient(){
        if(meetingClient==null){
            meetingClient =  MeetingClient.getInstance();
        }
        return meetingClient;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

}

/*
 * Maps a connectivity broadcast to one of four network states and passes it to the registered
 * NetStateCallback. Below API level 21 it asks for the Wi-Fi and mobile networks by type,
 * preferring Wi-Fi; from 21 on it classifies only the active network. Nothing happens while no
 * callback is set or when the connectivity service is unavailable.
 */
package com.cydaza.wssdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class NetStateBroadcastReceiver extends BroadcastReceiver {
    /**
     * Package-private and assigned from outside this class; while it is null every broadcast is
     * ignored.
     */
    NetStateCallback netStateCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (netStateCallback == null) {
            return;
        }
        // Below API 21 each type is queried separately, so Wi-Fi wins when both are up.
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                NetworkInfo mWifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mWifi.isConnected()) {
                    netStateCallback.onChange(NetStateCallback.WIFI_CONNECTED);
                } else if (mobile != null && mobile.isConnected()) {
                    netStateCallback.onChange(NetStateCallback.MODILE_CONNECTED);
                } else {
                    netStateCallback.onChange(NetStateCallback.NO_NET);
                }
            }
        } else {
            ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                NetworkInfo netInfo = conMan.getActiveNetworkInfo();
                // No active network means no connection at all.
                if (netInfo == null) {
                    netStateCallback.onChange(NetStateCallback.NO_NET);
                } else {

                    if (netInfo.isConnected()) {
                        //有网络
                        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            //是wifi
                            netStateCallback.onChange(NetStateCallback.WIFI_CONNECTED);
                        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            //是数据流量
                            netStateCallback.onChange(NetStateCallback.MODILE_CONNECTED);
                        } else {
                            // A connected network of any other type, neither Wi-Fi nor mobile, is
                            // reported as OTHER_CONNECTED.
                            netStateCallback.onChange(NetStateCallback.OTHER_CONNECTED);
                        }
                    } else {
                        netStateCallback.onChange(NetStateCallback.NO_NET);
                    }
                }

            }
        }

    }

    /**
     * States passed to onChange: 0 none, 1 Wi-Fi, 2 mobile, 3 another connected type.
     */
    public interface NetStateCallback {
        int NO_NET = 0;
        int WIFI_CONNECTED = 1;
        int MODILE_CONNECTED = 2;
        int OTHER_CONNECTED = 3;
        void onChange(int netState);
    }


}

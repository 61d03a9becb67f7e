/*
 * Stand-in for the JPush client library (not served, and its push service can't run here): the
 * service the library runs in; here it does nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

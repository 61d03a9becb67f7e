package com.ci123.cidata.android.sdk.internal.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * The calls of CiDataImp (app process) to CiDataService (its own process), in the Java form that
 * the aidl tool generates from an .aidl file: Stub is the service's Binder, Proxy the caller's
 * side, and asInterface gives the Stub itself within one process.
 */
public interface CiDataAidlInterface extends IInterface {
    void setUserId(String userId) throws RemoteException;

    String getUserId() throws RemoteException;

    String getDeviceId() throws RemoteException;

    void setDebug(boolean debug) throws RemoteException;

    boolean isDebug() throws RemoteException;

    void dumpEvents() throws RemoteException;

    void onAppStart(long startTime, String argString) throws RemoteException;

    void onAppEnd(long time, String argString) throws RemoteException;

    void onAppPause() throws RemoteException;

    void onCrash(long crashTime, String crashMsg) throws RemoteException;

    void fireEvent(String eid, String tag, long time, Map params) throws RemoteException;

    void setActivityName(String key, String value) throws RemoteException;

    void setOChannel(int ochannel) throws RemoteException;

    int getOChannel() throws RemoteException;

    void setProjectName(String name) throws RemoteException;

    abstract class Stub extends Binder implements CiDataAidlInterface {
        private static final String DESCRIPTOR = "com.ci123.cidata.android.sdk.internal.aidl.CiDataAidlInterface";
        static final int TRANSACTION_setUserId = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getUserId = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setDebug = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isDebug = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_dumpEvents = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onAppStart = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onAppEnd = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onAppPause = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onCrash = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_fireEvent = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setActivityName = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setOChannel = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getOChannel = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setProjectName = IBinder.FIRST_CALL_TRANSACTION + 14;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CiDataAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof CiDataAidlInterface) {
                return (CiDataAidlInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_setUserId || code > TRANSACTION_setProjectName) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_setUserId:
                    setUserId(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getUserId:
                    String getUserIdResult = getUserId();
                    reply.writeNoException();
                    reply.writeString(getUserIdResult);
                    return true;
                case TRANSACTION_getDeviceId:
                    String getDeviceIdResult = getDeviceId();
                    reply.writeNoException();
                    reply.writeString(getDeviceIdResult);
                    return true;
                case TRANSACTION_setDebug:
                    setDebug(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isDebug:
                    boolean isDebugResult = isDebug();
                    reply.writeNoException();
                    reply.writeInt(isDebugResult ? 1 : 0);
                    return true;
                case TRANSACTION_dumpEvents:
                    dumpEvents();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAppStart:
                    onAppStart(data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAppEnd:
                    onAppEnd(data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAppPause:
                    onAppPause();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCrash:
                    onCrash(data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_fireEvent:
                    fireEvent(data.readString(), data.readString(), data.readLong(), data.readHashMap(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setActivityName:
                    setActivityName(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setOChannel:
                    setOChannel(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getOChannel:
                    int getOChannelResult = getOChannel();
                    reply.writeNoException();
                    reply.writeInt(getOChannelResult);
                    return true;
                case TRANSACTION_setProjectName:
                    setProjectName(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements CiDataAidlInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setUserId(String userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(userId);
                    mRemote.transact(TRANSACTION_setUserId, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getUserId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getUserId, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getDeviceId, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDebug(boolean debug) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(debug ? 1 : 0);
                    mRemote.transact(TRANSACTION_setDebug, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isDebug() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isDebug, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void dumpEvents() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_dumpEvents, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAppStart(long startTime, String argString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(startTime);
                    data.writeString(argString);
                    mRemote.transact(TRANSACTION_onAppStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAppEnd(long time, String argString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(time);
                    data.writeString(argString);
                    mRemote.transact(TRANSACTION_onAppEnd, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAppPause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onAppPause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCrash(long crashTime, String crashMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(crashTime);
                    data.writeString(crashMsg);
                    mRemote.transact(TRANSACTION_onCrash, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void fireEvent(String eid, String tag, long time, Map params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(eid);
                    data.writeString(tag);
                    data.writeLong(time);
                    data.writeMap(params);
                    mRemote.transact(TRANSACTION_fireEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setActivityName(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(value);
                    mRemote.transact(TRANSACTION_setActivityName, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setOChannel(int ochannel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ochannel);
                    mRemote.transact(TRANSACTION_setOChannel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getOChannel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getOChannel, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setProjectName(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    mRemote.transact(TRANSACTION_setProjectName, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

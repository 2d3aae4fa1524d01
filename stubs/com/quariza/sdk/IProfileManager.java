package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the Quariza device service's AIDL profile interface (a device service). No such
 * service runs here, so Stub.asInterface gives null.
 */
public interface IProfileManager {
    IBinder getScanManagerIBinder() throws RemoteException;

    abstract class Stub {
        public static IProfileManager asInterface(IBinder binder) {
            return null;
        }
    }
}

/*
 * Sends log-control commands to a device-control interface reached through the "MeSdkService"
 * system binder. checkServiceAlive looks the service up again when the cached binder is null or
 * dead, then asks the service for a device-control binder and caches the interface built from it.
 * Every public method calls it first, so a restarted service is picked up on the next call. Each
 * method then makes one ioControl call with its own command code and one of three values: a 0/1
 * flag, a caller-supplied int, or -1. If no interface is available the call is skipped, and a
 * RemoteException is only printed.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class LogManager {

    /**
     * Rebuilt only when mIProfileBinder is null or no longer alive.
     */
    private IProfileManager mIProfileManager;
    private IBinder mIProfileBinder;
    private String TAG = "LogManager";
    /**
     * Assigned only when the service returns a non-null binder, so a failed lookup leaves any
     * earlier interface in place.
     */
    private IDeviceControlPolicy mIDeviceControl;

    public LogManager() {
        // Binds eagerly, but a failed lookup only logs, so the object is still created and later
        // calls retry the binding.
        checkServiceAlive();
    }

    private void checkServiceAlive() {
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder == null) {
                Log.e(TAG, "DisplayManager mIProfileManager is null");
                return;
            }
            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG, "DisplayManager IProfileManager is null");
                return;
            }
        }
        // Runs on every call, even when the cached binder is alive, so the device-control binder
        // is requested again each time.
        try {
            IBinder binder = mIProfileManager.getDeviceControlIBinder();
            if (binder != null) {
                mIDeviceControl = IDeviceControlPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
    }

    /**
     * enable: true or false
     */
    public void enableLogcat(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                // Maps the flag to 1 or 0 under command code 1. The other boolean switches use the
                // same mapping with codes 3, 4 and 5.
                mIDeviceControl.ioControl(1, enable ? 1 : 0, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * set logcat buffer type
     */
    public void setLogcatBuffType(int enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                // The int is forwarded unchanged under code 2, with no range check here.
                mIDeviceControl.ioControl(2, enable, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setting open or close kernel log
     */
    public void enableKernelLog(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.ioControl(3, enable ? 1 : 0, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * enable Network log
     */
    public void enableNetLog(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.ioControl(4, enable ? 1 : 0, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * enable QXDM log
     */
    public void enableQXDMLog(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.ioControl(5, enable ? 1 : 0, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * cp wifi log
     */
    public void cpWiFiLog() throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                // Commands 6, 7 and 8 take no caller value, so -1 is sent in the value slot.
                mIDeviceControl.ioControl(6, -1, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * zip Log
     */
    public void zipLog() throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.ioControl(7, -1, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * clear Log
     */
    public void clearLog() throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.ioControl(8, -1, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}

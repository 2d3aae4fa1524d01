/*
 * Reads and writes clock settings through two proxies from the "MeSdkService" system service:
 * automatic time and time zone, NTP polling intervals, the NTP server and the 12/24-hour format.
 * The constructor and every public method call checkServiceAlive first, so a dead service binder
 * is looked up again before each operation. Most settings are string properties handled by
 * getSettingProperty and setSettingProperty, and the getters turn the stored text into booleans or
 * numbers. The time zone is set through the device control policy instead. Remote failures are
 * caught and printed, so callers see false, -1 or null instead of an exception.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.TextUtils;
import android.util.Log;

public class ClockManager {
    /**
     * These proxies belong to each instance, unlike AppManager's shared one; a failed lookup
     * leaves any earlier proxies in place.
     */
    private IDeviceControlPolicy mIDeviceControl;
    private IBinder mIProfileBinder;
    private IProfileManager mIProfileManager;
    private IRestrictionPolicy mRestrictionPolicy;

    private String TAG = "ClockManager";

    public ClockManager() {
        // Connects at construction so the proxies exist before the first call; each method still
        // calls checkServiceAlive again.
        checkServiceAlive();
    }

    // Reconnects to the SDK service if its binder is gone, then refreshes the restriction and device control policies.
    private void checkServiceAlive() {
        IBinder profileBinder = this.mIProfileBinder;
        if (profileBinder == null || !profileBinder.isBinderAlive()) {
            IBinder service = ServiceManager.getService("MeSdkService");
            this.mIProfileBinder = service;
            if (service == null) {
                Log.e(this.TAG, "DisplayManager mIProfileManager is null");
                return;
            }
            this.mIProfileManager = IProfileManager.Stub.asInterface(service);
            if (this.mIProfileManager == null) {
                Log.e(this.TAG, "DisplayManager mIProfileManager is null");
                return;
            }
        }
        try {
            IBinder mIBinder = this.mIProfileManager.getRestrictionIBinder();
            if (mIBinder != null) {
                this.mRestrictionPolicy = IRestrictionPolicy.Stub.asInterface(mIBinder);
            }
        } catch (RemoteException e) {
            Log.e(this.TAG, "RestrictionPolicy::init", e);
        }
        // A separate try block means the device control proxy is still fetched when fetching the
        // restriction proxy threw.
        try {
            IBinder deviceControlBinder = this.mIProfileManager.getDeviceControlIBinder();
            if (deviceControlBinder != null) {
                this.mIDeviceControl = IDeviceControlPolicy.Stub.asInterface(deviceControlBinder);
            }
        } catch (RemoteException e) {
            Log.e(this.TAG, "RestrictionPolicy::init", e);
        }
    }

    public void setAutoTime(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                // Stored as "1" or "0"; getAutoTimeEnable reads the same key back.
                this.mRestrictionPolicy.setSettingProperty("Global-auto_time", enable ? "1" : "0");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean getAutoTimeEnable() {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                String result = this.mRestrictionPolicy.getSettingProperty("Global-auto_time");
                // "1" gives true and any other integer text, such as "0", gives false; text that
                // is not a decimal integer, including null, makes Integer.valueOf throw
                // NumberFormatException, which is not caught here.
                return Integer.valueOf(result).intValue() == 1;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void setAutoTimeZone(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                this.mRestrictionPolicy.setSettingProperty("Global-auto_time_zone", enable ? "1" : "0");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean getAutoTimeZoneEnable() {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                String result = this.mRestrictionPolicy.getSettingProperty("Global-auto_time_zone");
                // Parses the same way as getAutoTimeEnable, so non-numeric text also throws
                // NumberFormatException here.
                return Integer.valueOf(result).intValue() == 1;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void setCurrentTimeZone(String timeZone) throws RemoteException {
        checkServiceAlive();
        if (this.mIDeviceControl != null) {
            try {
                // This setting goes to the device control policy, so it depends on the second
                // binder fetched in checkServiceAlive.
                this.mIDeviceControl.setCurrentTimeZone(timeZone);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public Long getNtpPollingInterval() {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                String result = this.mRestrictionPolicy.getSettingProperty("persist.sys.ntp.polling.interval");
                // Text "600" becomes 600; -1 marks a missing policy or a remote failure, while
                // non-numeric text makes Long.parseLong throw NumberFormatException.
                return Long.valueOf(Long.parseLong(result));
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1L;
            }
        }
        return -1L;
    }

    public boolean setNtpPollingInterval(Long ntpIntervalTime) throws RemoteException {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                // Returns the remote result; a null argument is written as the text "null",
                // because String.valueOf picks its Object overload for a Long.
                return this.mRestrictionPolicy.setSettingProperty("persist.sys.ntp.polling.interval", String.valueOf(ntpIntervalTime));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public Long getNtpPollingIntervalShorter() {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                // Parses the same way and uses the same -1 fallback as getNtpPollingInterval, but
                // reads its own key.
                String result = this.mRestrictionPolicy.getSettingProperty("persist.sys.ntp.polling.intervalShorter");
                return Long.valueOf(Long.parseLong(result));
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1L;
            }
        }
        return -1L;
    }

    public boolean setNtpPollingIntervalShorter(Long ntpIntervalTime) throws RemoteException {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                // Works like setNtpPollingInterval but writes the shorter-interval key.
                return this.mRestrictionPolicy.setSettingProperty("persist.sys.ntp.polling.intervalShorter", String.valueOf(ntpIntervalTime));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String getNtpServerAddress() {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                // Returns the stored text unchanged, or null when no policy is available or the
                // remote call fails.
                return this.mRestrictionPolicy.getSettingProperty("Global-ntp_server");
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public void setNtpServerAddress(String server) throws RemoteException {
        checkServiceAlive();
        // A null or empty server is skipped without a write or a log entry.
        if (this.mRestrictionPolicy != null && !TextUtils.isEmpty(server)) {
            try {
                this.mRestrictionPolicy.setSettingProperty("Global-ntp_server", server);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean is24HourFormat() {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                String result = this.mRestrictionPolicy.getSettingProperty("System-time_12_24");
                // Only the stored text "24" gives true; "12" or any other integer gives false.
                return Integer.valueOf(result).intValue() == 24;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void set24HourFormat(boolean is24) throws RemoteException {
        checkServiceAlive();
        if (this.mRestrictionPolicy != null) {
            try {
                // Writes the same "24" and "12" values that is24HourFormat compares against.
                this.mRestrictionPolicy.setSettingProperty("System-time_12_24", is24 ? "24" : "12");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}

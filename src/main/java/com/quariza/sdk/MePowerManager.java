/*
 * Exposes power, battery-setting and SIM-power actions by forwarding each one to a power-manager
 * interface obtained from the "MeSdkService" system binder. getInstance hands out one shared
 * instance under a class lock. The power interface, service interface and context are static
 * fields, so they are shared by every instance, including any built with the public constructor.
 * Every public method first calls checkServiceAlive, then makes a single remote call if the power
 * interface is set. When the interface is not set the call does nothing, and a RemoteException is
 * printed rather than thrown, so callers get no failure signal.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class MePowerManager {

    private static MePowerManager dmp;
    public static IBinder mIBinder;
    private static IPowerManager mIPowerManager;
    private static Context mContext;
    private static IProfileManager mIProfileManager;
    /**
     * Per-instance, unlike the static interfaces it is used to obtain.
     */
    private IBinder mIProfileBinder;
    private static String  TAG = "MePowerManager";

    /**
     * Writes the static context, so each construction replaces the context seen by all instances.
     */
    public MePowerManager(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance lazily inside the class lock. After the first call the context argument
     * is not stored.
     */
    public static MePowerManager getInstance(Context context) {
        synchronized (MePowerManager.class) {
            if (dmp == null) {
                dmp = new MePowerManager(context);
            }
        }
        return dmp;
    }

    private void checkServiceAlive() {
        // A lookup happens only when mIBinder is null or dead and the cached service binder is
        // also null or dead.
        if (mIBinder == null || !mIBinder.isBinderAlive()) {
            // The power interface is fetched inside this branch, so it is refreshed only when the
            // service binder needs replacing. While that binder stays alive, the cached
            // mIPowerManager is reused as is.
            if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
                mIProfileBinder = ServiceManager.getService("MeSdkService");
                if (mIProfileBinder == null) {
                    Log.e(TAG, "DeviceManager SdkService is null");
                    return;
                }

                mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
                if (mIProfileManager == null) {
                    Log.e(TAG, "DeviceManager IProfileManager is null");
                    return;
                }
                try {
                    // This local shadows the field, so the field keeps the service binder that the
                    // liveness check above tests.
                    IBinder mIProfileBinder = mIProfileManager.getPowerManagerIBinder();
                    if (mIProfileBinder != null) {
                        // Assigned only on a non-null binder; otherwise the previous static
                        // interface stays in place.
                        mIPowerManager = IPowerManager.Stub.asInterface(mIProfileBinder);
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, "INetworkManager::init" + e.toString());
                }
            }
        }
    }

    /**
     * power off
     */
    public void shotdown(){
        // Each public method follows this order: refresh the binding, skip the call if there is no
        // interface, then make one remote call whose failure is only printed.
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                mIPowerManager.shotdown();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * reboot system
     */
    public void reboot(){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                mIPowerManager.reboot();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * reset and restart
     */
    public void resetRestart(){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                mIPowerManager.resetRestart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * show battery percentage
     */
    public void setBatterypercentage(boolean showStr){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                // The flag is forwarded unchanged.
                mIPowerManager.setBatterypercentage(showStr);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set high temperature
     */
    public void setHightemperature(int temperature){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                // The temperature is passed through as is; no unit or range is checked here. The
                // two warning setters below do the same.
                mIPowerManager.setHightemperature(temperature);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set high temperature warning
     */
    public void setHightemperatureWarning(int temperature){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                mIPowerManager.setHightemperatureWarning(temperature);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set low temperature warning
     */
    public void setLowemperatureWarning(int temperature){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                mIPowerManager.setLowemperatureWarning(temperature);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restoring battery set
     */
    public void resetBatterySettings(){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                mIPowerManager.resetBatterySettings();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lock SIM power
     */
    public void setSIMPowerLocked(){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                // This action and the three power-supply actions below take no arguments and
                // return nothing, so nothing reports whether they took effect.
                mIPowerManager.setSIMPowerLocked();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Turn off battery power supply
     */
    public void setPowerDown(){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                mIPowerManager.setPowerDown();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Open battery power supply
     */
    public void setPowerUp(){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                mIPowerManager.setPowerUp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }/**
     * pass-through battery power supply
     */
    public void setPowerThrough(){
        checkServiceAlive();
        if (mIPowerManager != null) {
            try {
                mIPowerManager.setPowerThrough();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}

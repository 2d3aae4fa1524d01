/*
 * Connects to a system service registered as "MeSdkService" and forwards Wi-Fi, roaming, APN and
 * setting-property calls to two remote interfaces obtained from it. Every public method first
 * calls checkServiceAlive, which refreshes the proxy fields that all methods share. Sleep policy
 * and scan throttle are stored as string setting properties through mRestrictionPolicy. Every
 * other call goes through mINetworkManager. A RemoteException never reaches the caller: setters
 * drop it, and getters return a fixed fallback (null, 0, -1 or false), the same value they return
 * when the proxy could not be obtained.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.quariza.sdk.bean.ApnBean;
import com.quariza.sdk.bean.WifiConfig;

public class NetworkManager {
    private String TAG = "NetworkManager";
    private Context mContext;
    private IRestrictionPolicy mRestrictionPolicy;
    /**
     * Both proxies are filled from getNetworkPolicyIBinder in checkServiceAlive, and the public
     * methods call through mINetworkManager.
     */
    private INetworkManager mNetworkManager,mINetworkManager;
    private IProfileManager mIProfileManager;
    /**
     * Root binder of the service. It is kept so that checkServiceAlive reconnects through
     * ServiceManager only on first use or after isBinderAlive reports the remote process gone.
     */
    private IBinder mIProfileBinder;

    /**
     * Band codes. getWifiBand returns 0 when the service is unreachable or the call fails, which
     * equals WIFI_BAND_AUTO, so callers cannot tell a real auto setting from a failure.
     */
    public static final int WIFI_BAND_AUTO = 0;
    public static final int WIFI_BAND_24_GHZ = 1;
    public static final int WIFI_BAND_5_GHZ = 2;
    public static final int WIFI_BAND_6_GHZ = 3;

    /**
     * If the lookup fails, the method returns early and leaves the proxies unchanged: still null
     * on first use, so every caller's null check turns the call into a no-op. While the root
     * binder is alive, the child binders are still requested again on every call. Each request has
     * its own try, so one failure does not stop the others from updating.
     */
    private void checkServiceAlive() {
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
        }

        try {
            IBinder binder = mIProfileManager.getNetworkPolicyIBinder();
            if (binder != null) {
                mNetworkManager = INetworkManager.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "NetworkManager::init", e);
        }

        try {
            IBinder binder = mIProfileManager.getNetworkPolicyIBinder();
            if (binder != null) {
                mINetworkManager = INetworkManager.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "INetworkManager::init", e);
        }

        // A failure here leaves mRestrictionPolicy at its previous value, so the setting-property
        // methods and the network methods can be available independently of each other.
        try {
            IBinder binderRes = mIProfileManager.getRestrictionIBinder();
            Log.e(TAG, "binderRes===" + binderRes);
            if (binderRes != null) {
                mRestrictionPolicy = IRestrictionPolicy.Stub.asInterface(binderRes);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
    }

    /**
     * Only 0, 1 and 2 are written. Any other value, such as 3 or -1, returns silently with nothing
     * stored. The value is stored as its decimal string, so 2 becomes "2".
     */
    public void setWifiSleepPolicy(int policy) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        if (policy != 0 && policy != 1 && policy != 2) {
            return;
        }

        try {
            mRestrictionPolicy.setSettingProperty("Global-wifi_sleep_policy", String.valueOf(policy));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when the proxy is missing, the call fails, or the stored text is not a number. A
     * null property also gives -1, because Integer.valueOf(null) throws NumberFormatException. A
     * stored "1" yields 1.
     */
    public int getWifiSleepPolicy() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return -1;
        }

        int result = -1;
        try {
            result = Integer.valueOf(mRestrictionPolicy.getSettingProperty("Global-wifi_sleep_policy"));
        } catch (RemoteException | NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * An unset property is treated as "1", so throttling counts as enabled by default. Only a
     * parsed value of exactly 1 gives true, so "0" gives false. An unreachable service also gives
     * false.
     */
    public boolean getWifiScanThrottle() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }

        int ret = -1;
        try {
            String retVal = mRestrictionPolicy.getSettingProperty("Global-wifi_scan_throttle_enabled");
            if(retVal == null){
                retVal = "1";
            }
            ret = Integer.valueOf(retVal);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
        return ret == 1;
    }

    /**
     * Writes "1" or "0", the same encoding that getWifiScanThrottle parses back.
     */
    public void setWifiScanThrottle(boolean  enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("Global-wifi_scan_throttle_enabled",enable? "1":"0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The RemoteException is swallowed without logging and nothing is returned, so the caller
     * cannot tell whether the code was applied.
     */
    public void setWifiCountryCode(String countryCode) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.setWifiCountryCode(countryCode);
            } catch (RemoteException e) {
            }
        }
    }

    public void setBlackApp(String packageName, boolean isHide) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager == null) {
            return;
        }
        try {
            mINetworkManager.setBlackApp(packageName, isHide);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null means either no proxy or a failed call; the two cases are indistinguishable.
     */
    public String getCountryCode() {
        checkServiceAlive();
        if(mINetworkManager == null) {
            return null;
        }

        try {
            return mINetworkManager.getCountryCode();
        } catch (RemoteException e) {
            return null;
        }
    }

    public void setWifiBand(int band) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.setWifiBand(band);
            } catch (RemoteException e) {
            }
        }
    }

    public int getWifiBand() {
        checkServiceAlive();
        if(mINetworkManager == null) {
            return 0;
        }

        try {
            return mINetworkManager.getWifiBand();
        } catch (RemoteException e) {
            return 0;
        }
    }
    
    /**
     * The channel travels as a string keyed by channelType, and both are passed through unchanged.
     */
    public void setWifiChannel(int channelType, String channel) {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.setWifiChannel(channelType, channel);
            } catch (RemoteException e) {
            }
        }
    }
    
    /**
     * Returns null when the proxy is missing or the remote call fails.
     */
    public String getWifiChannel(int channelType) {
        checkServiceAlive();
        if(mINetworkManager == null) {
            return null;
        }

        try {
            return mINetworkManager.getWifiChannel(channelType);
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Sets all three roaming values in one remote call. getRoamingThreshold and
     * getRoamingThresholdDiff read back the first two values, with 0 as their fallback.
     */
    public void setRoamingConfig(int threshold, int preThreshold, int delay) {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.setRoamingConfig(threshold, preThreshold, delay);
            } catch (RemoteException e) {
            }
        }
    }

    public int getRoamingThreshold() {
        checkServiceAlive();
        if(mINetworkManager == null) {
            return 0;
        }

        try {
            return mINetworkManager.getRoamingThreshold();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public int getRoamingThresholdDiff() {
        checkServiceAlive();
        if(mINetworkManager == null) {
            return 0;
        }

        try {
            return mINetworkManager.getRoamingThresholdDiff();
        } catch (RemoteException e) {
            return 0;
        }
    }

    /**
     * Written through setWiFiPowerSave and read back by getWiFiPowerSave through the remote
     * getPowerSave.
     */
    public void setWiFiPowerSave(int mode) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.setWiFiPowerSave(mode);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Returns -1 when the proxy is missing or the call fails.
     */
    public int getWiFiPowerSave() {
        checkServiceAlive();
        if(mINetworkManager == null) {
            return -1;
        }

        try {
            return mINetworkManager.getPowerSave();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public void resetRoamingConfig() {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.resetRoamingConfig();
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * The WifiConfig object is handed across the binder as given. Connection success is not
     * reported back.
     */
    public void connectWifi(WifiConfig config) {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.connectWifi(config);
            } catch (RemoteException e) {
            }
        }
    }

    public void deleteAllWiFiConfig() {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.deleteAllWiFiConfig();
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Removes the saved configuration matching this SSID. A failure leaves no trace for the
     * caller.
     */
    public void deleteWiFiConfig(String ssid) {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.deleteWiFiConfig(ssid);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Sets only the threshold. Use this instead of setRoamingConfig when the other two roaming
     * values should not be sent.
     */
    public void setRoamingThreshold(int minRssi) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.setRoamingThreshold(minRssi);
            } catch (RemoteException e) {
            }
        }
    }

    public void setRoamingThresholdDiff(int diffRssi) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.setRoamingThresholdDiff(diffRssi);
            } catch (RemoteException e) {
            }
        }
    }

    public void set11Dstate(boolean enabled) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.set11Dstate(enabled);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * False covers disabled, no proxy and a failed call alike.
     */
    public boolean  get11Dstate() throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager == null) {
            return false;
        }

        try {
            return mINetworkManager.get11Dstate();
        } catch (RemoteException e) {
            return false;
        }
    }

    public void set11Rstate(boolean enabled) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.set11Rstate(enabled);
            } catch (RemoteException e) {
            }
        }
    }

    public boolean get11Rstate() throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager == null) {
            return false;
        }

        try {
            return mINetworkManager.get11Rstate();
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * The ApnBean is passed across the binder unchanged. resetApn is the matching remote reset.
     */
    public void setApnBean(ApnBean apn) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.setApnBean(apn);
            } catch (RemoteException e) {
            }
        }
    }

    public void resetApn() throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.resetApn();
            } catch (RemoteException e) {
            }
        }
    }

    public void setRoamingBandPriority(int priority) throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                mINetworkManager.setRoamingBandPriority(priority);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Unlike the other getters, both the missing proxy and a failed call fall through to the
     * single -1 at the end.
     */
    public int getRoamingBandPriority() throws RemoteException {
        checkServiceAlive();
        if(mINetworkManager != null) {
            try {
                return mINetworkManager.getRoamingBandPriority();
            } catch (RemoteException e) {
            }
        }
        return -1;
    }
}

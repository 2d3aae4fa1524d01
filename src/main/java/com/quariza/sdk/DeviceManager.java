/*
 * Wraps a remote device-management service behind plain Java calls that cover device owner,
 * hardware keys, status bar, radios, app install and uninstall, whitelists, lock screen and device
 * parameters. Every public method first calls checkServiceAlive, which looks up the service binder
 * and refreshes the policy proxies it hands out, then null-checks the proxy it needs and forwards
 * the call. RemoteExceptions are caught inside each method and turned into a fallback value such
 * as false, true, -1, "", null or Build.SERIAL, so callers cannot tell "no service" from "call
 * failed". Many settings travel as string key/value pairs with "1" and "0" as the on and off
 * values.
 */
package com.quariza.sdk;

import android.content.ComponentName;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.TextUtils;
import android.util.Log;

import com.quariza.pm.IPackageDeleteObserver;
import com.quariza.pm.IPackageInstallObserver2;
import com.quariza.sdk.bean.DeviceInfo;

import java.util.List;

public class DeviceManager {
    private static final String TAG ="DeviceManager";
    /**
     * Top-level proxy obtained from the looked-up binder; every other policy proxy is fetched
     * through it in checkServiceAlive.
     */
    private IProfileManager mIProfileManager;
    private ISecurityPolicy mSecurityPolicy;
    private IApplicationPolicy mIApplicationPolicy;
    /**
     * Raw binder of the looked-up service; its being null or dead is what makes checkServiceAlive
     * look the service up again and rebuild mIProfileManager.
     */
    private IBinder mIProfileBinder;
    /**
     * Filled in by checkServiceAlive like the other policy proxies.
     */
    private INetworkManager mINetworkManager;

    private IDeviceControlPolicy mIDeviceControl;
    private IRestrictionPolicy mRestrictionPolicy;

    /**
     * Binds eagerly; if the service is not registered the proxies stay null, nothing is thrown,
     * and each method returns its fallback until a later call finds the service.
     */
    public DeviceManager() {
        checkServiceAlive();
    }

    /**
     * Does nothing when the security proxy is unavailable; a remote failure is only printed, so
     * the caller gets no signal of success.
     */
    public void setDeviceOwner(ComponentName appComponent) {
        checkServiceAlive();
        if (mSecurityPolicy == null) {
            return;
        }
        try {
            mSecurityPolicy.setDeviceOwner(appComponent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False is returned for three different cases: not the owner, no security proxy, or a failed
     * remote call.
     */
    public boolean isDeviceOwner(String packgeName) {
        checkServiceAlive();
        if (mSecurityPolicy == null) {
            return false;
        }
        try {
            return mSecurityPolicy.isDeviceOwner(packgeName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts from "" so both a missing proxy and a RemoteException yield an empty string;
     * otherwise whatever the service returns is passed through unchanged.
     */
    public String getDeviceOwner() {
        checkServiceAlive();
        String packageName = "";
        if (mSecurityPolicy == null) {
            return packageName;
        }
        try {
            packageName = mSecurityPolicy.getDeviceOwner();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Falls back to Build.SERIAL when the device-control proxy is missing or the call throws, so
     * the result is never the empty fallback used by getImei.
     */
    public String getDeviceId() {
        checkServiceAlive();

        if (mIDeviceControl != null) {
            try {
                return mIDeviceControl.getDeviceId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return Build.SERIAL;
    }

    /**
     * Uses the same Build.SERIAL fallback as getDeviceId, so on failure this returns the serial
     * rather than an MEID.
     */
    public String getMEID() {
        checkServiceAlive();

        if (mIDeviceControl != null) {
            try {
                return mIDeviceControl.getMEID();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return Build.SERIAL;
    }

    /**
     * True only when the proxy exists and the call returned without a RemoteException; whether the
     * service actually applied the time is not reported.
     */
    public boolean setCurrentTime(long millis) {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.setCurrentTime(millis);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores "1" for enabled and "0" for disabled under the home-key setting, which
     * getHomeKeyEnabled reads back.
     */
    public void enableHomeKey(boolean isEnable) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("System-homekey_enable", isEnable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to enabled: a missing proxy, a null value or a RemoteException all give true, and
     * only a stored value other than "1" (for example "0" or "") gives false.
     */
    public boolean getHomeKeyEnabled() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return true;
        }
        boolean result = true;
        try {
            String str = mRestrictionPolicy.getSettingProperty("System-homekey_enable");
            if (str != null) {
                result = str.equals("1");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same "1"/"0" encoding as the home key, read back by getMenuKeyEnabled.
     */
    public void setMenuKeyEnabled(boolean isEnable) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("System-menukey_enable", isEnable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same default-true rule as getHomeKeyEnabled: only a non-null value different from "1"
     * reports the menu key as disabled.
     */
    public boolean getMenuKeyEnabled() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return true;
        }
        boolean result = true;
        try {
            String str = mRestrictionPolicy.getSettingProperty("System-menukey_enable");
            if (str != null) {
                result = str.equals("1");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setBackKeyEnabled(boolean isEnable) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // The setter and getBackKeyEnabled use this exact key string, so a change to it must
            // be made in both places.
            mRestrictionPolicy.setSettingProperty("System-backey_enable", isEnable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same default-true rule as the other key getters, reading the key written by
     * setBackKeyEnabled.
     */
    public boolean getBackKeyEnabled() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return true;
        }
        boolean result = true;
        try {
            String str = mRestrictionPolicy.getSettingProperty("System-backey_enable");
            if (str != null) {
                result = str.equals("1");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setGestureNavEnable(boolean enable) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // The stored property is a disable flag, so the value is inverted: enable=true writes
            // "0", enable=false writes "1".
            mRestrictionPolicy.setSettingProperty("persist.sys.dispatchinput.disable",
                    enable ? "0" : "1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getGestureNavEnable() {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                String enable = mRestrictionPolicy.getSettingProperty("persist.sys.dispatchinput.disable");
                // Only the exact value "1" reports gestures as disabled; null, "", "0" or any
                // other value falls through to true, as do a missing proxy and a RemoteException.
                if (!TextUtils.isEmpty(enable) && enable.equals("1")) {
                    return false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void enableStatusBar(boolean flag) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        try {
            // getStatusbarState parses this key as its "hidden" value, so it must stay a plain "1"
            // or "0".
            mRestrictionPolicy.setSettingProperty("System-statusbar_enable", flag ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void enableStatusBarDrop(boolean flag) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        try {
            // getStatusbarState parses this key as its "pull" value; writing anything but "1" or
            // "0" makes that method return -1.
            mRestrictionPolicy.setSettingProperty("System-statusbar_pull_enable", flag ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void disableInputMethod(boolean disable){
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // disable=true writes "1", meaning the soft input is blocked; false writes "0".
            mRestrictionPolicy.setSettingProperty("Global-disable_pop_softinput", disable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Although declared to throw RemoteException, the exception is caught here and null is
     * returned, the same value as for a missing proxy.
     */
    public DeviceInfo getDeviceInfo() throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return null;
        }
        try {
            return mIDeviceControl.getDeviceInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * confirm is forwarded unchanged; with no device-control proxy the call is silently skipped.
     */
    public void shutdown(boolean confirm) {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.shutdown(confirm);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void controlRecoverySystem(boolean enable) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Sends restriction code 19 with value 0 when enable is true and 1 otherwise; the
            // radio controls below use the same 0-allow, 1-restrict encoding with their own codes.
            mRestrictionPolicy.setRestrictionPolicy(19, enable ? 0 : 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks installation first and returns false without deleting if the package is absent;
     * otherwise it is true only when deletePackage returns status 0, and state is sent as 1 or 0.
     */
    public boolean uninstallApplication(String appPackageName, boolean state, IPackageDeleteObserver deleteObserver) {
        checkServiceAlive();
        if (mIApplicationPolicy == null) {
            return false;
        }
        int status = -1;
        try {
            if (!mIApplicationPolicy.isAppInstalled(appPackageName)) {
                return false;
            }
            status = mIApplicationPolicy.deletePackage(appPackageName, state ? 1 : 0, deleteObserver);
        } catch (RemoteException e) {
        }
        return status == 0;
    }

    /**
     * slotId is passed through unchanged; on a missing proxy or a failed call the result is "".
     */
    public String getImei(int slotId) {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                return mIDeviceControl.getImei(slotId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void setGloveMode(boolean enable){
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.setGloveMode(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The setting key is built by appending key to a fixed prefix, so key "x" with state=true
     * writes "1" under "System-wakeup:x".
     */
    public void setWakeupSource(String key, boolean state) {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                mRestrictionPolicy.setSettingProperty("System-wakeup:" + key, state ? "1" : "0");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skipped silently when the device-control proxy is missing; failures are only printed.
     */
    public void resetFeatureSetting() {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.resetFeatureSetting();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setScankeyPassApp(boolean enable){
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                // enable=true writes "1" to the scan-key setting, false writes "0".
                mRestrictionPolicy.setSettingProperty("System-scan_pass_user", enable ? "1" : "0");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setThreeFingerScreenShot(boolean enable) {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                // Same "1"/"0" encoding for the multi-finger screenshot setting.
                mRestrictionPolicy.setSettingProperty("System-multi_finger_screen_shot_enabled", enable ? "1" : "0");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the service's answer; false also covers a missing proxy or a RemoteException.
     */
    public boolean setDefaultLauncher(ComponentName cn){
        checkServiceAlive();
        if (mIApplicationPolicy == null) {
            return false;
        }
        try {
            return mIApplicationPolicy.setDefaultLauncher(cn);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Same result rules as setDefaultLauncher, but the launcher is named only by package.
     */
    public boolean setDefaultLauncherByPackageName(String packageName) {
        checkServiceAlive();
        if (mIApplicationPolicy == null) {
            return false;
        }
        try {
            return mIApplicationPolicy.setDefaultLauncherByPackageName(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * False covers a refusal by the service, a missing proxy and a failed remote call alike.
     */
    public boolean removeDefaultLauncher(String packageName){
        checkServiceAlive();
        if (mIApplicationPolicy == null) {
            return false;
        }
        try {
            return mIApplicationPolicy.removeDefaultLauncher(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Matches pkgName as a whole entry of a comma-separated list: the match must start at index 0
     * or after ',' and end at the string's end or before ','. For example, "com.x" in
     * "com.y,com.x" starts at index 6 after ',', so it returns true. In "com.xy" the next char is
     * 'y', so it returns false. Every occurrence found by indexOf is tested.
     */
    private boolean containsPackageName(String str, String pkgName)
    {
        if (null == str) {
            return false;
        }

        int idx = str.indexOf(pkgName);
        int len = pkgName.length();
        while (idx >= 0 && idx < str.length()) {
            boolean startOk = idx == 0 || str.charAt(idx - 1) == ',';
            boolean endOk = idx + len >= str.length() || str.charAt(idx + len) == ',';
            if (startOk && endOk) {
                return true;
            }
            idx = str.indexOf(pkgName, idx + 1);
        }

        return false;
    }

    /**
     * Adds pkgName to a comma-separated list without duplicating it: an empty or null list becomes
     * just pkgName, a list already holding it as a whole entry is returned unchanged, and
     * otherwise "a/b" plus "c/d" gives "a/b,c/d".
     */
    private String addPackageName(String oldStr, String pkgName) {
        String str = "";
        if (TextUtils.isEmpty(oldStr)) {
            str = pkgName;
        } else if (containsPackageName(oldStr, pkgName)) {
            str = oldStr;
        } else {
            if (oldStr.length() > 0) {
                str = oldStr + ",";
            }
            str = str + pkgName;
        }
        return str;
    }
    /**
     * type 0 clears the auto-running list, type 1 appends the flattened component to the existing
     * list, and any other type replaces the list with that single component; a null pkg is ignored
     * unless type is 0.
     */
    public void setAutoRunningApp(ComponentName pkg, int type) {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                if (type == 0) {
                    mRestrictionPolicy.setSettingProperty("System-AutoRunningApp", "");
                } else if (pkg != null) {
                    // The current list is read only for non-clearing types; with type 1 and stored
                    // value "p/A", adding "q/B" writes "p/A,q/B", while adding "p/A" again leaves
                    // it unchanged.
                    String str = mRestrictionPolicy.getSettingProperty("System-AutoRunningApp");
                    String result;
                    if (type == 1) {
                        result = addPackageName(str, pkg.flattenToString());
                    } else {
                        result = pkg.flattenToString();
                    }
                    mRestrictionPolicy.setSettingProperty("System-AutoRunningApp", result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void controlBT(boolean enable){
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Restriction code 1, value 0 when enable is true and 1 otherwise.
            mRestrictionPolicy.setRestrictionPolicy(1, enable ? 0 : 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void controlWifi(boolean enable) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Restriction code 2 with the same 0/1 encoding.
            mRestrictionPolicy.setRestrictionPolicy(2, enable ? 0 : 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public void controlMobileDate(boolean enable) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Restriction code 5 with the same 0/1 encoding.
            mRestrictionPolicy.setRestrictionPolicy(5, enable ? 0 : 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void controlGPS(boolean enable){
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Restriction code 4 with the same 0/1 encoding.
            mRestrictionPolicy.setRestrictionPolicy(4, enable ? 0 : 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void saveLockPassword(String passwd, int type) {
        checkServiceAlive();
        if (mSecurityPolicy == null) {
            return;
        }
        try {
            // passwd and type are forwarded unchanged; nothing is returned, so failures show only
            // in the printed stack trace.
            mSecurityPolicy.saveLockPassword(passwd, type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void clearLock() {
        checkServiceAlive();
        if (mSecurityPolicy == null) {
            return;
        }
        try {
            // Skipped when the security proxy is missing; errors are printed, not reported.
            mSecurityPolicy.clearLock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setLockScreenDisabled(final boolean disable) {
        checkServiceAlive();
        if (mSecurityPolicy == null) {
            return;
        }
        try {
            // Forwards the flag as is; a missing proxy or a failed call leaves the lock-screen
            // state untouched without telling the caller.
            mSecurityPolicy.setLockScreenDisabled(disable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean installApplication(final String packagePath, final boolean isSys, IPackageInstallObserver2 installObserver) {
        checkServiceAlive();
        if (mIApplicationPolicy == null) {
            return false;
        }

        int status = -1;
        try {
            // Always sends flag 0 to installPackage and returns true only for status 0; a
            // RemoteException is caught without logging and leaves status at -1, so the result is
            // false.
            status = mIApplicationPolicy.installPackage(packagePath, 0, installObserver);
        } catch (RemoteException e) {
        }
        return status == 0;
    }

    /**
     * Returns "" when the restriction proxy is missing but null when the remote call throws, so
     * callers must handle both.
     */
    public String getSettingProperty(String key) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return "";
        }
        String value = null;
        try {
            value = mRestrictionPolicy.getSettingProperty(key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns the service's own boolean; false also stands for a missing proxy or a
     * RemoteException.
     */
    public boolean setSettingProperty(String key, String value) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mRestrictionPolicy.setSettingProperty(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void cleanDeviceOwner(String pkg) {
        checkServiceAlive();
        if (mSecurityPolicy == null) {
            return;
        }
        try {
            // pkg is forwarded unchanged; the outcome is not reported to the caller.
            mSecurityPolicy.cleanDeviceOwner(pkg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when the proxy is missing and when the call fails, so null does not mean
     * an empty whitelist.
     */
    public List<String> getAppWhitList() {
        checkServiceAlive();
        List<String> list = null;
        if (mRestrictionPolicy != null) {
            try {
                list = mRestrictionPolicy.getAppWhiteList();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Returns the service's result; false also covers a missing proxy or a failed call.
     */
    public boolean setAppWhitList(List<String> list) {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mRestrictionPolicy.setAppWhiteList(list);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same result rules as setAppWhitList, for the install whitelist.
     */
    public boolean setAppInstallWhiteList(List<String> list) {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mRestrictionPolicy.setAppInstallWhiteList(list);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Null on a missing proxy or a failed call, as with getAppWhitList.
     */
    public List<String> getAppInstallWhiteList() {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mRestrictionPolicy.getAppInstallWhiteList();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same false-on-failure rule as the other list setters.
     */
    public boolean setPackageInstaller(List<String> packages) {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mRestrictionPolicy.setPackageInstaller(packages);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Null when the restriction proxy is missing or the call throws.
     */
    public List<String> getPackageInstaller() {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mRestrictionPolicy.getPackageInstaller();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same false-on-failure rule as the other list setters.
     */
    public boolean setAppUnknownSourceInstall(List<String> list) {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mRestrictionPolicy.setAppUnknownSourceInstall(list);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Null when the restriction proxy is missing or the call throws.
     */
    public List<String> getAppUnknownSourceInstall() {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mRestrictionPolicy.getAppUnknownSourceInstall();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Null when the restriction proxy is missing or the call throws.
     */
    public List<String> getNfcUnlockID() {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mRestrictionPolicy.getNfcUnlockID();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same false-on-failure rule as the other list setters.
     */
    public boolean setNfcUnlockID(List<String> list) {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mRestrictionPolicy.setNfcUnlockID(list);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Forwards enabled to the device-control proxy; a RemoteException is caught and printed even
     * though the method declares it.
     */
    public void setSafeModeEnable(boolean enabled) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                mIDeviceControl.setSafeModeEnable(enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Falls back to true when the call cannot be made or throws, so a failure reads as "safe mode
     * enabled".
     */
    public boolean getSafeModeEnable() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy != null) {
            try {
                return mIDeviceControl.getSafeModeEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * Maps the two status-bar settings to one code: hidden=1 and pull=1 gives 1, hidden=0 gives 0
     * whatever pull is, hidden=1 and pull=0 gives 2, and anything else, such as hidden=2, gives
     * -1.
     */
    public int getStatusbarState() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return -1;
        }
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric value; it is
            // caught below, so an unset key also yields -1.
            int pull = Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-statusbar_pull_enable"));
            int hidden = Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-statusbar_enable"));

            if (hidden == 1 && pull == 1) {
                return 1;
            }
            if (hidden == 0) {
                return 0;
            }
            if (hidden == 1 && pull == 0) {
                return 2;
            }
        } catch (RemoteException | NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Skipped silently when the device-control proxy is missing; failures are only printed.
     */
    public void setCameraEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return;
        }
        try {
            mIDeviceControl.setCameraEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to true, so a missing proxy or a failed call reads as "camera enabled".
     */
    public boolean getCameraEnable() throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return true;
        }
        try {
            return mIDeviceControl.getCameraEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * num is forwarded unchanged; with no proxy the call is skipped.
     */
    public void setBluetoothSinglePairing(int num) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return;
        }
        try {
            mIDeviceControl.setBluetoothSinglePairing(num);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 is returned for a missing proxy or a RemoteException, so a stored value of -1 cannot be
     * told apart from a failure.
     */
    public int getBluetoothSinglePairing() throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return  -1;
        }
        try {
            return mIDeviceControl.getBluetoothSinglePairing();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * name is an integer parameter code passed straight through; false covers refusal, missing
     * proxy and failure.
     */
    public boolean setParameterString(int name, String value) {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return false;
        }
        try {
            return mIDeviceControl.setParameterString(name, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null when the proxy is missing or the call throws, otherwise the service's string as is.
     */
    public String getParameterString(int name) {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return null;
        }
        try {
            return mIDeviceControl.getParameterString(name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same pass-through and false-on-failure rules as setParameterString.
     */
    public boolean setParameterInt(int name, int value) {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return false;
        }
        try {
            return mIDeviceControl.setParameterInt(name, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * -1 is the failure value, so a parameter whose real value is -1 looks like a failure.
     */
    public int getParameterInt(int name) {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return -1;
        }
        try {
            return mIDeviceControl.getParameterInt(name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * Runs before every public method; it rebinds only when needed but re-fetches all five policy
     * proxies on each call, so each public call costs several extra remote calls.
     */
    private void checkServiceAlive() {
        // The service is looked up again only when no binder is held yet or the held one has died,
        // for example after the service process restarted.
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder == null) {
                Log.e(TAG, "DeviceManager mIProfileManager is null");
                // Returning here leaves every policy field at its previous value, which is null on
                // the first call.
                return;
            }
            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG, "DeviceManager IProfileManager is null");
                return;
            }
        }

        // Each proxy is fetched in its own try block so one failing getter does not stop the rest;
        // when a getter returns null or throws, the field keeps its earlier proxy.
        try {
            IBinder binder = mIProfileManager.getApplicationIBinder();
            if (binder != null) {
                mIApplicationPolicy = IApplicationPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "IApplicationPolicy::init", e);
        }
        try {
            IBinder binder = mIProfileManager.getDeviceControlIBinder();
            if(binder != null){
                mIDeviceControl = IDeviceControlPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "IDeviceControl::init", e);
        }

        try {
            IBinder binder = mIProfileManager.getNetworkPolicyIBinder();
            if(binder!=null){
                mINetworkManager = INetworkManager.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "INetworkManager::init", e);
        }
        try {
            IBinder binder = mIProfileManager.getRestrictionIBinder();
            if (binder != null) {
                mRestrictionPolicy = IRestrictionPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
        try {
            IBinder binder = mIProfileManager.getSecurityPolicyIBinder();
            if (binder != null) {
                mSecurityPolicy = ISecurityPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "ISecurityPolicy::init", e);
        }

    }
}

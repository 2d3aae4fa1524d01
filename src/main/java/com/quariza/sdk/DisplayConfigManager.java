/*
 * Reads and writes display-related device settings through remote policy interfaces obtained from
 * the system service registered as "MeSdkService". Every public method first calls
 * checkServiceAlive, which looks the service up again when the cached binder is missing or dead
 * and then re-fetches the restriction-policy and device-control interfaces from it. Most settings
 * go through IRestrictionPolicy getSettingProperty/setSettingProperty, using keys prefixed
 * "System-", "Global-" or "Secure-" and string values. Lock-screen text goes through
 * IDeviceControlPolicy. Getters turn the raw strings into small codes or booleans, and fall back
 * to -1, false or null when the policy is unavailable or a remote call fails.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * 显示管理： 亮屏时长，字体大小，背光亮度，
 */
public class DisplayConfigManager {

    private String TAG = "DisplayConfigManager";
    /**
     * Binder for the profile service; it is reused until it is null or no longer alive.
     */
    private IBinder mIProfileBinder;
    private IProfileManager mIProfileManager;
    /**
     * Source of every setting read and write in this class except the lock-screen text; when it is
     * null, each such method returns its fallback without doing anything.
     */
    private IRestrictionPolicy mRestrictionPolicy;
    /**
     * Used only by the lock-screen text methods.
     */
    private IDeviceControlPolicy mIDeviceControl;

    public DisplayConfigManager() {
        checkServiceAlive();
    }

    /**
     * The service lookup runs only when the profile binder is null or dead, but the two policy
     * interfaces are fetched again on every call. If the lookup fails, the method returns before
     * the policy fields are touched, so they keep whatever they held before (null on the first
     * call).
     */
    private void checkServiceAlive() {
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder != null) {
                mIProfileManager = IProfileManager.Stub.
                        asInterface(mIProfileBinder);
                if (mIProfileManager == null) {
                    Log.e(TAG, "DisplayManager IProfileManager is null");
                    return;
                }
            } else {
                Log.e(TAG, "DisplayManager mIProfileManager is null");
                return;
            }
        }

        // A failure here is only logged. The device-control block below still runs, so one
        // interface can be available while the other is not.
        try {
            IBinder binder = mIProfileManager.getRestrictionIBinder();
            if (binder != null) {
                mRestrictionPolicy = IRestrictionPolicy.Stub
                        .asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }

        try {
            IBinder binder = mIProfileManager.getDeviceControlIBinder();
            if (binder != null) {
                mIDeviceControl = IDeviceControlPolicy.Stub
                        .asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
    }

    /**
     * 获取灭屏时间
     *
     * @return 失败返回-1，无限 返回1，15秒 返回2 ，30秒 返回3，1分钟 返回4，2分钟 返回5 ，5分钟
     * 返回6，10分钟 返回7，30分钟返回8
     */
    public int getTimeout() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return -1;
        }
        int timeout;
        try {
            // The stored value is in milliseconds. For example, "60000" parses to 60000, which
            // matches 60 * 1000 and returns 4.
            timeout = Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-screen_off_timeout"));
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
        // Only exact matches produce a code. A stored value such as 45000 falls through the switch
        // and gives -1. Integer.MAX_VALUE, which is what setTimeout writes for code 1, maps back
        // to 1.
        switch (timeout) {
            case Integer.MAX_VALUE:
                return 1;
            case 15 * 1000:
                return 2;
            case 30 * 1000:
                return 3;
            case 60 * 1000:
                return 4;
            case 2 * 60 * 1000:
                return 5;
            case 5 * 60 * 1000:
                return 6;
            case 10 * 60 * 1000:
                return 7;
            case 30 * 60 * 1000:
                return 8;
        }
        return -1;
    }

    /**
     * 设置灭屏时间
     *
     * @param time 1=无限 2=15秒 3=30秒 4=1分钟 5=2分钟 6=5分钟 7=10分钟 8=30分钟
     */
    public void setTimeout(int time) throws RemoteException {
        checkServiceAlive();
        // Negative codes are rejected here. Codes 0 and 9 or above pass this check but match no
        // case below, so timeout stays -1 and nothing is written.
        if (time < 0 || time > Integer.MAX_VALUE) {
            return;
        }
        if (mRestrictionPolicy == null) {
            return;
        }
        int timeout = -1;
        switch (time) {
            case 1:
                // This is Integer.MAX_VALUE, the same value getTimeout checks for, so writing code
                // 1 and reading it back gives 1.
                timeout = 2147483647;
                break;
            case 2:
                timeout = 15 * 1000;
                break;
            case 3:
                timeout = 30 * 1000;
                break;
            case 4:
                timeout = 60 * 1000;
                break;
            case 5:
                timeout = 2 * 60 * 1000;
                break;
            case 6:
                timeout = 5 * 60 * 1000;
                break;
            case 7:
                timeout = 10 * 60 * 1000;
                break;
            case 8:
                timeout = 30 * 60 * 1000;
                break;
        }
        // Example: code 5 sets timeout to 2 * 60 * 1000 = 120000, and the string "120000" is
        // stored.
        if (timeout != -1) {
            try {
                mRestrictionPolicy.setSettingProperty("System-screen_off_timeout", String.valueOf(timeout));
            } catch (RemoteException e) {
                e.printStackTrace();
                // Unlike the other setters in this class, the remote failure is rethrown to the
                // caller after it is printed.
                throw e;
            }
        }

    }

    /**
     * 获取字体大小
     *
     * @return 失败返回-1，0.85 返回1，1.0 返回2，1.15 返回3，1.3 返回4
     */
    public int getFontSize() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return -1;
        }
        String fontSize;
        try {
            fontSize = mRestrictionPolicy.getSettingProperty("System-font_scale");
            // The comparison is an exact string match. A stored "1" or "1.00" matches none of
            // these branches and the method returns -1, even though the scale is the same.
            if (fontSize.equals("0.85")) {
                return 1;
            } else if (fontSize.equals("1.0")) {
                return 2;
            } else if (fontSize.equals("1.15")) {
                return 3;
            } else if (fontSize.equals("1.3")) {
                return 4;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 设置字体大小
     *
     * @param size 1=小 2=中等 3=大 4=超大
     */
    public void setFontSize(int size) throws RemoteException {
        checkServiceAlive();
        // Only codes 1 to 4 get past this guard, so each of them maps to a non-empty value below.
        if (size < 1 || size > 4) {
            return;
        }
        if (mRestrictionPolicy == null) {
            return;
        }
        String value = "";
        try {
            if (size == 1) {
                // These strings are the same ones getFontSize compares against. For example, size
                // 3 writes "1.15", and reading it back returns 3.
                value = "0.85";
            } else if (size == 2) {
                value = "1.0";
            } else if (size == 3) {
                value = "1.15";
            } else if (size == 4) {
                value = "1.3";
            }
            if (!TextUtils.isEmpty(value)) {
                mRestrictionPolicy.setSettingProperty("System-font_scale", value);
                return;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取背光亮度
     *
     * @return 失败返回-1
     */
    public int getBackLightLevel() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return -1;
        }
        try {
            // The stored brightness is returned as-is, with no mapping to codes. Its range is set
            // by the platform and is not checked here.
            return Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-screen_brightness"));
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * 设置背光亮度，同时切换为手动亮度模式
     */
    public void setBackLightLevel(int level) throws RemoteException {
        checkServiceAlive();
        // Negative levels are ignored. There is no upper bound check, so the level is passed on
        // unchanged.
        if (mRestrictionPolicy == null || level < 0) {
            return;
        }

        try {
            // The mode is written first, and 0 is the platform's manual brightness mode. Without
            // this step, automatic brightness could go on adjusting the screen and override the
            // level written next.
            mRestrictionPolicy.setSettingProperty("System-screen_brightness_mode", String.valueOf(0));
            mRestrictionPolicy.setSettingProperty("System-screen_brightness", String.valueOf(level));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取自动调整亮度
     */
    public boolean getAutoBrightnessEnable() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }

        try {
            int bMode = Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-screen_brightness_mode"));
            // Only 1, the platform's automatic mode, counts as enabled. Any other number gives
            // false.
            return bMode == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置自动调整亮度
     *
     * @param enable true=自动调整 false= 手动模式
     */
    public void setAutoBrightnessEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        // Logs the caller's stack trace at debug level on every call.
        Log.d("eee", Log.getStackTraceString(new Throwable()));
        try {
            // Writes "1" for automatic and "0" for manual, the same values getAutoBrightnessEnable
            // reads back.
            mRestrictionPolicy.setSettingProperty("System-screen_brightness_mode", enable ? String.valueOf(1) : String.valueOf(0));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取自动旋转开关
     *
     * @return true=开启 false=关闭
     */
    public boolean getAutoRotateEnable() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }

        try {
            // Any value other than 1 reads as off.
            int bMode = Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-accelerometer_rotation"));
            return bMode == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置自动旋转开关
     *
     * @param enable true=开启 false=关闭
     */
    public void setAutoRotateEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("System-accelerometer_rotation", enable ? String.valueOf(1) : String.valueOf(0));
        } catch (RemoteException e) {
            e.printStackTrace();
        }


    }

    /**
     * 设置是否支持多任务模式
     */
    public void setForceResizableActivities(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Boolean settings in this class are stored as "1" for true and "0" for false.
            mRestrictionPolicy.setSettingProperty("Global-force_resizable_activities", enable ? String.valueOf(1) : String.valueOf(0));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取是否支持多任务模式
     *
     * @return true=支持 false=不支持
     */
    public boolean getForceResizableActivities() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }

        try {
            int bMode = Integer.valueOf(mRestrictionPolicy.getSettingProperty("Global-force_resizable_activities"));
            return bMode == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 设置是否支持自由窗口
     */
    public void setFreeformEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("Global-enable_freeform_support", enable ? String.valueOf(1) : String.valueOf(0));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取是否支持自由窗口
     *
     * @return true=支持 false=不支持
     */
    public boolean getFreeformEnable() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            int bMode = Integer.valueOf(mRestrictionPolicy.getSettingProperty("Global-enable_freeform_support"));
            return bMode == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 设置外接显示器是否强制桌面模式
     */
    public void setForceDesktop(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        try {
            mRestrictionPolicy.setSettingProperty("Global-force_desktop_mode_on_external_displays", enable ? String.valueOf(1) : String.valueOf(0));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取外接显示器是否强制桌面模式
     *
     * @return true=开启 false=关闭
     */
    public boolean getForceDesktop() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            int bMode = Integer.valueOf(mRestrictionPolicy.getSettingProperty("Global-force_desktop_mode_on_external_displays"));
            return bMode == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 设置是否显示隐私推送信息
     *
     * @param show true=显示 false=不显示
     */
    public void setShowPrivacyNotification(boolean show) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        try {
            // Both keys get the same value. If the first write succeeds and the second throws, the
            // two settings are left out of step.
            mRestrictionPolicy.setSettingProperty("Secure-lock_screen_show_notifications", show ? String.valueOf(1) : String.valueOf(0));
            mRestrictionPolicy.setSettingProperty("Secure-lock_screen_allow_private_notifications", show ? String.valueOf(1) : String.valueOf(0));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取是否显示隐私推送信息
     *
     * @return true=显示 false=不显示
     */
    public boolean getShowPrivacyNotification() {
        checkServiceAlive();
        boolean showNotifications;
        boolean allowPrivateNotifications;
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            // The result is true only when both settings are 1. If either one is changed
            // elsewhere, the combined flag reads false.
            showNotifications = Integer.valueOf(mRestrictionPolicy.getSettingProperty("Secure-lock_screen_show_notifications")) == 1;
            allowPrivateNotifications = Integer.valueOf(mRestrictionPolicy.getSettingProperty("Secure-lock_screen_allow_private_notifications")) == 1;
            return showNotifications && allowPrivateNotifications;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置自定义锁屏文字，空文字不设置
     */
    public void setTextLockScreen(String text) throws RemoteException {
        checkServiceAlive();
        // This method depends on the device-control interface, not the restriction policy, so it
        // can work while the policy is unavailable.
        if (mIDeviceControl == null) {
            return;
        }
        // Null or empty text is ignored, so this method cannot clear text that is already set.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            mIDeviceControl.setTextLockScreen(text);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取自定义锁屏文字
     */
    public String getTextLockScreen() {
        // Returns null both when device control is unavailable and when the remote call fails.
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return null;
        }
        try {
            return mIDeviceControl.getTextLockScreen();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置是否支持Doze常亮
     *
     * @param enable = 是否支持Doze常亮  true=开启 false=关闭
     */
    public void setDozeAlwaysOn(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Stored as "1" or "0" under a Secure key.
            mRestrictionPolicy.setSettingProperty("Secure-doze_always_on", enable ? String.valueOf(1) : String.valueOf(0));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取是否支持Doze常亮
     *
     * @return true = 开启 false 关闭
     */
    public boolean getDozeAlwaysOn() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            int bMode = Integer.valueOf(mRestrictionPolicy.getSettingProperty("Secure-doze_always_on"));
            return bMode == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 设置是否支持Doze模式
     *
     * @param enable = 是否支持Doze模式  true=支持 false=不支持
     */
    public void setDozeEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("Secure-doze_enabled", enable ? String.valueOf(1) : String.valueOf(0));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取是否支持Doze模式
     *
     * @return true=开启 false=关闭
     */
    public boolean getDozeEnable() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            // Any value other than 1 reads as disabled.
            int bMode = Integer.valueOf(mRestrictionPolicy.getSettingProperty("Secure-doze_enabled"));
            return bMode == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

}

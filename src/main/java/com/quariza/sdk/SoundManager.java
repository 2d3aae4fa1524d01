/*
 * Reads and changes device sound settings through remote interfaces reached via the system service
 * registered as "MeSdkService". Before each public call, checkServiceAlive looks that service up
 * again if its binder is missing or dead. It then asks the service for two child binders: a
 * settings policy for string-valued setting keys, and a device control for stream volume and
 * do-not-disturb. Each public method checks that the child it needs is non-null and otherwise
 * returns quietly, or returns -1 or false. RemoteException from the remote calls is caught and
 * printed rather than passed to the caller.
 */
package com.quariza.sdk;

import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * 声音的设置管理控制.
 */
public class SoundManager {
    private String TAG = "SoundManager";

    /**
     * mIProfileBinder and mIProfileManager hold the parent service connection. mRestrictionPolicy
     * and mIDeviceControl are the children fetched from it; checkServiceAlive refreshes them and
     * every public method reads one of them.
     */
    private IProfileManager mIProfileManager;
    private IRestrictionPolicy mRestrictionPolicy;
    private IBinder mIProfileBinder;
    private IDeviceControlPolicy mIDeviceControl;

    public SoundManager(){
        // The constructor connects once, but each method reconnects anyway. A SoundManager created
        // while the service was down can therefore still work later.
        checkServiceAlive();
    }

    /**
     * Only the parent lookup depends on the liveness test; the two child binders are requested
     * again on every call, even when the parent is alive. When the lookup or asInterface fails, it
     * returns early without clearing mRestrictionPolicy or mIDeviceControl, so they keep whatever
     * an earlier call set.
     */
    private void  checkServiceAlive(){
        // True when there is no connection yet or when the process behind the binder has died.
        // Re-querying lets a restarted service be picked up.
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder == null) {
                Log.e(TAG, "DisplayManager mIProfileManager is null");
                return;
            }

            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG,"DisplayManager IProfileManager is null");
                return;
            }
        }

        try {
            // Each child is fetched in its own try block, so a failure getting the settings policy
            // does not stop the device-control lookup below.
            IBinder binder = mIProfileManager.getRestrictionIBinder();
            // A null reply leaves the earlier mRestrictionPolicy in place instead of clearing it.
            if (binder != null) {
                mRestrictionPolicy = IRestrictionPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }

        try {
            IBinder binder = mIProfileManager.getDeviceControlIBinder();
            if (binder != null) {
                mIDeviceControl = IDeviceControlPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
    }

    /* RINGTONE */
    static final int KEY_NEVER_VIBRATE = 0;    //Only have ring sound not vibrate
    static final int KEY_ALWAYS_VIBRATE = 1; //have both vibrate and ring sound
    static final int KEY_RAMPING_RINGER = 2; //Only gradually add ringtone

    /**
     * 设置振动响铃模式。具体描述如下：
     * KEY_NEVER_VIBRATE：仅响铃不振动 。KEY_ALWAYS_VIBRATE：响铃且振动 。KEY_RAMPING_RINGER：响铃且铃声由小变大。
     * @param value 【0：KEY_NEVER_VIBRATE；1：KEY_ALWAYS_VIBRATE；2：KEY_RAMPING_RINGER；】
     */
    public void setVibrateCallMode(int value) throws RemoteException {
        // If the settings policy could not be obtained, this returns without writing anything, and
        // the caller gets no sign that the mode was not set.
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        // Any value other than 0 or 1, such as 5 or -1, falls to the last branch and is treated
        // like KEY_RAMPING_RINGER. The ring vibration intensity key is written only on API 33 and
        // above.
        if (value == KEY_NEVER_VIBRATE) {
            // Mode 0 stores vibrate_when_ringing="1" and apply_ramping_ringer="0".
            // getVibrateCallMode reads this back as KEY_NEVER_VIBRATE on every Android version.
            try {
                //true
                mRestrictionPolicy.setSettingProperty("System-vibrate_when_ringing","1");
                mRestrictionPolicy.setSettingProperty("Global-apply_ramping_ringer","0");
                //Android 13 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // For this mode the intensity is set to "0", while the other two modes set it
                    // to "2".
                    mRestrictionPolicy.setSettingProperty("System-ring_vibration_intensity","0");
                }

            } catch (RemoteException e) {
                // Failures are swallowed after printing. If an earlier write in the block
                // succeeded, it stays in effect.
                e.printStackTrace();
            }
        } else if (value == KEY_ALWAYS_VIBRATE) {
            // Below API 33 this mode ends with apply_ramping_ringer="1", which getVibrateCallMode
            // reports as KEY_ALWAYS_VIBRATE.
            try {
                //false
                mRestrictionPolicy.setSettingProperty("System-vibrate_when_ringing","0");
                //true
                mRestrictionPolicy.setSettingProperty("Global-apply_ramping_ringer","1");
                Log.d(TAG, "setVibrateCallMode Build.VERSION.SDK_INT"+Build.VERSION.SDK_INT);
                //Android 13 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mRestrictionPolicy.setSettingProperty("System-ring_vibration_intensity","2");
                    // On API 33 and above, the "1" written to the ramping key above is overwritten
                    // with "0". The final state is vibrate 0, ramping 0, intensity 2, which
                    // getVibrateCallMode maps to KEY_ALWAYS_VIBRATE on those versions. If this
                    // write came before the other one, ramping would stay at 1 and read back as
                    // KEY_RAMPING_RINGER.
                    mRestrictionPolicy.setSettingProperty("Global-apply_ramping_ringer","0");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Below API 33 both keys end at "0", which reads back as KEY_RAMPING_RINGER.
            try {
                // false
                mRestrictionPolicy.setSettingProperty("System-vibrate_when_ringing","0");
                //false
                mRestrictionPolicy.setSettingProperty("Global-apply_ramping_ringer","0");
                //Android 13 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mRestrictionPolicy.setSettingProperty("System-ring_vibration_intensity","2");
                    // On API 33 and above, the ramping key is raised from "0" to "1" after the
                    // write above, so the mode reads back as KEY_RAMPING_RINGER through the
                    // ramping check. This write must stay after the one that sets "0".
                    mRestrictionPolicy.setSettingProperty("Global-apply_ramping_ringer","1");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前的响铃振动模式
     * @return 【KEY_NEVER_VIBRATE；KEY_ALWAYS_VIBRATE；KEY_RAMPING_RINGER】
     */
    public int getVibrateCallMode() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            // -1 means no settings service. It cannot be confused with the mode values 0 to 2.
            return -1;
        }

        int intCall = -1;
        try {
            // Ramping is checked first. An apply_ramping_ringer value of 1 reports
            // KEY_ALWAYS_VIBRATE (KEY_RAMPING_RINGER on Android 13 and above) whatever
            // vibrate_when_ringing holds. Otherwise a vibrate_when_ringing value of 1 gives
            // KEY_NEVER_VIBRATE, and any other number gives KEY_RAMPING_RINGER (KEY_ALWAYS_VIBRATE
            // on Android 13 and above), matching what setVibrateCallMode writes. A reply
            // that is not a decimal integer throws NumberFormatException, which is not caught
            // here.
            boolean tiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
            if (Integer.valueOf(mRestrictionPolicy.getSettingProperty("Global-apply_ramping_ringer")) == 1) {
                return tiramisu ? KEY_RAMPING_RINGER : KEY_ALWAYS_VIBRATE;
            }
            intCall = Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-vibrate_when_ringing"));
            if (intCall == 1) {
                return KEY_NEVER_VIBRATE;
            } else {
                return tiramisu ? KEY_ALWAYS_VIBRATE : KEY_RAMPING_RINGER;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a caught RemoteException; every successful read returns inside the
        // try.
        return -1;
    }

    /**
     * 设置声音流类型的音量
     * @param streamType 具体声音 取值如下： STREAM_VOICE_CALL ； // Voice phone STREAM_ALARM ； // Alarm clock STREAM_NOTIFICATION ； // sms STREAM_MUSIC ； // Multimedia volume STREAM_RING；// Ringtone
     * @param value volume       0- maximum
     */
    public void  setStreamVolume(int streamType, int value) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return;
        }
        try {
            // streamType and value are forwarded here without any range or stream-type check.
            mIDeviceControl.setStreamVolume(streamType, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前声音类型流的音量
     * @param streamType 具体取值如下： STREAM_VOICE_CALL ； // Voice phone  STREAM_ALARM ； // Alarm clock  STREAM_NOTIFICATION ； // sms STREAM_MUSIC ； // Multimedia volume  STREAM_RING；// Ringtone
     * @return volume 0- maximum
     */
    public int getStreamVolume(int streamType) {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return -1;
        }

        // Starts at -1, so a failed remote call returns the same -1 as an unreachable service.
        int value=-1;
        try {
            value = mIDeviceControl.getStreamVolume(streamType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value ;
    }

    /**
     * 使能/去使能勿扰模式
     * @param enable 【 “true”代表使用， “false”代表关闭，默认状态为关闭。】
     */
    public void  setDontDisturbEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return;
        }
        try {
            mIDeviceControl.setDontDisturbEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前勿扰使能状态
     * @return 【 “true”代表使用， “false”代表关闭。】
     */
    public boolean getDontDisturbEnable(){
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return false;
        }

        // false is returned for an unreachable service or a failed call as well as for a disabled
        // mode, so callers cannot tell these cases apart.
        boolean bRet = false;
        try {
            bRet = mIDeviceControl.getDontDisturbEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  bRet ;
    }

    /**
     * 设置充电提示音使能状态
     * @param enable 【 “true”代表使用， “false”代表关闭（默认状态为使能）】
     */
    public void setChargingSound(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        // The boolean is stored as the string "1" or "0". The matching getter treats only "1" as
        // enabled.
        try {
            //Global-charging_sounds_enabled
            mRestrictionPolicy.setSettingProperty("Global-charging_sounds_enabled", enable?"1":"0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取充电提示音使能状态
     * @return 【 “true”代表使用， “false”代表关闭。】
     */
    public boolean getChargingSoundEnable(){
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }

        boolean bRet = false;
        try {
            // Only an exact "1" counts as enabled; a stored "true" or "01" reads as false.
            bRet = mRestrictionPolicy.getSettingProperty("Global-charging_sounds_enabled").equals("1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  bRet ;
    }

    /**
     * 设置拨号按键音的使能状态
     * @param enable 【 “true”代表使用， “false”代表关闭（默认状态为使能）】
     */
    public void setDialPadTones(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        // Uses the same "1"/"0" encoding as the charging-sound pair, under the dtmf_tone key.
        try {
            // System-dtmf_tone
            mRestrictionPolicy.setSettingProperty("System-dtmf_tone", enable?"1":"0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     *获取拨号按键音的使能状态
     * @return true 表示开启
     */
    public  boolean getDialPadTones(){
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }

        boolean bRet = false;
        try {
            // Returns true only for "1"; a failed call also gives false.
            bRet = mRestrictionPolicy.getSettingProperty("System-dtmf_tone").equals("1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  bRet ;
    }

    /**
     * 设置锁屏声音使能 默认开启
     * @param enable 设置为true 表示开启
     */
    public void setLockScreenEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        // Lock-screen sounds use the same "1"/"0" encoding, read back by getLockScreenEnable.
        try {
            // System-lockscreen_sounds_enabled
            mRestrictionPolicy.setSettingProperty("System-lockscreen_sounds_enabled", enable?"1":"0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     *获取锁屏声音使能
     * @return true 表示开启
     */
    public boolean getLockScreenEnable() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }

        boolean bRet = false;
        try {
            bRet = mRestrictionPolicy.getSettingProperty("System-lockscreen_sounds_enabled").equals("1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  bRet ;
    }

    /**
     * 设置触屏声音使能 默认开启
     * @param enable 设置为true 表示开启
     */
    public void setTounchSoundEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }

        // Touch sound effects use the same "1"/"0" encoding, read back by getTounchSoundEnable.
        try {
            //System-sound_effects_enabled
            mRestrictionPolicy.setSettingProperty("System-sound_effects_enabled", enable?"1":"0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取触屏声音使能
     * @return true 表示开启
     */
    public  boolean getTounchSoundEnable(){
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }

        boolean bRet = false;
        try {
            // Returns true only for an exact "1", matching what setTounchSoundEnable writes.
            bRet = mRestrictionPolicy.getSettingProperty("System-sound_effects_enabled").equals("1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  bRet ;
    }

}

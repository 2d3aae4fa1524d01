/*
 * Configures over-the-air updates on the device by writing settings through the restriction
 * policy, and starts a local update through device control. Both interfaces come from the
 * "MeSdkService" profile service and are re-fetched by checkServiceAlive at the start of every
 * public method. The setters declare RemoteException, but each one catches and prints remote
 * failures instead of passing them on. When the needed interface is unavailable, the setters
 * silently do nothing.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * FOTA 升级管理
 */
public class FotaManager{
    private String TAG = "FotaManager";
    /**
     * Vibration mode for incoming calls, always vibrate
     */
    static final int KEY_ALWAYS_VIBRATE = 1;

    /**
     * Vibration mode for incoming calls, never vibrate
     */
    static final int KEY_NEVER_VIBRATE = 0;

    /**
     * Vibration mode for incoming calls, ramping ringer
     */
    static final int KEY_RAMPING_RINGER = 2;

    private IBinder mIProfileBinder;
    private IProfileManager mIProfileManager;
    private IRestrictionPolicy mRestrictionPolicy;
    private IDeviceControlPolicy mIDeviceControl;

    public FotaManager() {
        checkServiceAlive();
    }

    /**
     * Same lookup as in the display manager: the service is looked up again only when the binder
     * is missing or dead, while both policy interfaces are re-fetched on every call.
     */
    private void checkServiceAlive() {
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder != null) {
                mIProfileManager = IProfileManager.Stub.
                        asInterface(mIProfileBinder);
                if( mIProfileManager == null){
                    Log.e(TAG, "DisplayManager IProfileManager is null");
                    return ;
                }
            } else {
                Log.e(TAG, "DisplayManager mIProfileManager is null");
                return ;
            }
        }

        try {
            IBinder binder = mIProfileManager.getRestrictionIBinder();
            if (binder != null) {
                mRestrictionPolicy = IRestrictionPolicy.Stub
                        .asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG,"RestrictionPolicy::init",e);
        }

        try {
            IBinder binder = mIProfileManager.getDeviceControlIBinder();
            if (binder != null) {
                mIDeviceControl = IDeviceControlPolicy.Stub
                        .asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG,"RestrictionPolicy::init",e);
        }
    }


    /**
     * 设置远程更新URL
     */
    public void setRemoteUpdateUrl(String url) throws RemoteException {
        checkServiceAlive();
        if(mRestrictionPolicy != null){
            try {
                // The URL is stored as given. Null or empty values are not checked.
                mRestrictionPolicy.setSettingProperty("System-ota_server_url1",url);
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置远程更新URL备份
     */
    public void setRemoteUpdateBakUrl(String url) throws RemoteException {
        checkServiceAlive();
        if(mRestrictionPolicy != null){
            try {
                // The backup URL goes under its own key, separate from the primary URL, so one can
                // be set without the other.
                mRestrictionPolicy.setSettingProperty("System-ota_server_url2",url);
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置自动检查更新时间
     */
    public void setUpdateChecktime(long checkTime) throws RemoteException {
        checkServiceAlive();
        if(mRestrictionPolicy != null){
            try {
                // The long is stored as its decimal string, with no range check. For example, 3600
                // becomes "3600".
                mRestrictionPolicy.setSettingProperty("System-ota_auto_check_time",String.valueOf(checkTime));
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置是否自动安装更新包
     */
    public void setAutoDownload(boolean enable) throws RemoteException {
        checkServiceAlive();
        if(mRestrictionPolicy != null){
            try {
                // Although the method is named for downloading, the value is written under the
                // auto-install key, as "1" or "0".
                mRestrictionPolicy.setSettingProperty("System-ota_auto_install",enable ? String.valueOf(1):String.valueOf(0));
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 本地安装  是否保留data数据
     */
    public void startLocalupdate(String path,boolean isRetain) throws RemoteException {
        checkServiceAlive();
        if(mIDeviceControl != null){
            try {
                // The path and the data-retention flag are passed on unchanged. This goes through
                // device control, so it works even when the restriction policy is unavailable.
                mIDeviceControl.startLocalupdate(path,isRetain);
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置自动检查更新开关
     */
    public void setUpdateCheckEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if(mRestrictionPolicy != null){
            try {
                // The literal "1" and "0" here are the same strings the other setters produce with
                // String.valueOf.
                mRestrictionPolicy.setSettingProperty("System-ota_auto_check", enable ? "1" : "0");
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }



}

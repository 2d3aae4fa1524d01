/*
 * Reads and writes named system configuration values through a remote ISystemSetting interface
 * obtained from the "MeSdkService" system service. Before forwarding name and value unchanged,
 * each public call runs checkServiceAlive. That method looks the parent service up again when its
 * binder is missing or dead, then asks it for the ISystemSetting child.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * 系统配置的设置管理.
 */
public class SystemSetting {
    private String TAG = "SystemSetting";

    private IProfileManager mIProfileManager;
    private IBinder mIProfileBinder;
    private ISystemSetting mISystemSetting;

    public SystemSetting(){
        checkServiceAlive();
    }

    /**
     * Only the parent lookup depends on liveness; the child binder is requested on every call. A
     * failed or null reply leaves the previous mISystemSetting in place.
     */
    private void  checkServiceAlive(){
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder == null) {
                Log.e(TAG, "DeviceManager mIProfileManager is null");
                return;
            }

            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG,"DeviceManager IProfileManager is null");
                return;
            }
        }

        try {
            IBinder binder = mIProfileManager.getSystemSettingIBinder();
            if (binder != null) {
                mISystemSetting = ISystemSetting.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "IApplicationPolicy::init", e);
        }
    }

    /**
     * 获取系统配置信息
     * @param name 配置项名称
     * @return 配置值，远程调用失败时为null
     */
    public String getSystemCongfig(String name) throws RemoteException {
        // A null result covers both an unreachable service and a caught RemoteException, so this
        // method never lets the declared exception escape.
        checkServiceAlive();
        if (mISystemSetting == null) {
            return null;
        }
        try {
            return mISystemSetting.getSystemCongfig(name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置系统配置信息
     * @param name 配置项名称
     * @param value 配置值
     */
    public void setSystemConfig(String name, String value) throws RemoteException {
        // A silent no-op when the service is unreachable. RemoteException is printed and rethrown.
        checkServiceAlive();
        if (mISystemSetting == null) {
            return;
        }
        try {
            mISystemSetting.setSystemConfig(name, value);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }
}

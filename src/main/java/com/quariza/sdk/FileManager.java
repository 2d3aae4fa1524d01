/*
 * Forwards file-download requests to a remote file-manager interface obtained through the
 * "MeSdkService" profile service. The context and the file-manager interface are static, so all
 * instances share them. getInstance creates one shared instance lazily under the class lock. The
 * public constructor still lets callers make more instances, and each one overwrites the static
 * context.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * 文件管理：下载文件
 */
public class FileManager {
    private static String TAG = "FileManager";
    private static Context mContext;
    private static FileManager dmp;
    public static IBinder mIBinder;
    private static IFileManager mIFileManager;
    private static IProfileManager mIProfileManager;
    private IBinder mIProfileBinder;

    /**
     * Creation is guarded by the class lock, so concurrent first calls produce a single instance.
     * Later calls return that instance and ignore the context they pass.
     */
    public static FileManager getInstance(Context context) {
        synchronized (FileManager.class) {
            if (dmp == null) {
                dmp = new FileManager(context);
            }
        }
        return dmp;
    }

    public FileManager(Context context) {
        mContext = context;
    }

    private void checkServiceAlive() {
        if (mIBinder == null || !mIBinder.isBinderAlive()) {
            // The profile lookup and the file-manager fetch run only when this instance's profile
            // binder is missing or dead. Otherwise the static file-manager interface cached
            // earlier is reused.
            if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
                mIProfileBinder = ServiceManager.getService("MeSdkService");
                if (mIProfileBinder != null) {
                    mIProfileManager = IProfileManager.Stub
                            .asInterface(mIProfileBinder);
                    if (mIProfileManager == null) {
                        Log.e(TAG, "DeviceManager IProfileManager is null");
                        return;
                    }
                } else {
                    Log.e(TAG, "DeviceManager SdkService is null");
                    return;
                }

                try {
                    IBinder binder = mIProfileManager.getFileManagerIBinder();
                    if (binder != null) {
                        mIFileManager = IFileManager.Stub
                                .asInterface(binder);
                    }

                } catch (RemoteException e) {
                    Log.e(TAG, "INetworkManager::init", e);
                    return;
                }
            }
        }

    }

    /**
     * 下载文件
     */
    public void download(String url, String name, String md5) {
        checkServiceAlive();
        if (mIFileManager != null) {
            try {
                // The arguments are passed unchanged with no validation. If the interface is
                // unavailable, the call does nothing, and a remote failure is only printed.
                mIFileManager.download(url, name, md5);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Keeps one process-wide instance that owns the RfidManager, which init builds from the
 * application context and an InitListener. getInstance creates that instance lazily with
 * double-checked locking on the volatile field. The Context overload also stores the application
 * context in a static field that getFeatureManagerAsync reuses. getRfidManager and
 * getFeatureManager return the current manager, which is null before init and after release.
 */
package com.obrovik.usdk;

import android.content.Context;
import android.util.Log;

import com.obrovik.usdk.rfid.RfidManager;

/**
 * 设备统一调用管理器, 通过该管理器获取 RFID 功能模块实例。<br>
 * 使用前需调用 init 进行初始化。
 */
public class USDKManager {

    private RfidManager mRfidManager;
    private static volatile USDKManager mInstance;
    private static Context mContext;

    private USDKManager() {
    }
    /**
     * Each call builds a new RfidManager and overwrites the field. The listener goes to the
     * RfidManager constructor, which produces the status reports.
     */
    public void init(Context context, final InitListener listener) {
        mContext = context.getApplicationContext();
        //开始初始化动作
        mRfidManager = new RfidManager(mContext, listener);
    }

    public static USDKManager getInstance() {
        Log.i("USDKManager", "getInstance");
        if (mInstance == null) {
            synchronized (USDKManager.class) {
                if (mInstance == null) {
                    mInstance = new USDKManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Records the application context on every call, even when the instance already exists.
     */
    public static USDKManager getInstance(Context context) {
        Log.i("USDKManager", "getInstance");
        mContext = context.getApplicationContext();
        if (mInstance == null) {
            synchronized (USDKManager.class) {
                if (mInstance == null) {
                    mInstance = new USDKManager();
                }
            }
        }
        return mInstance;
    }

    public RfidManager getRfidManager() {
        Log.v("USDKManager", "getRfidManager()");
        return mRfidManager;
    }

    public enum FEATURE_TYPE {//功能模块
        PROFILE,
        BARCODE,
        RFID,
        PSAM,
        TEMP
    }

    public interface StatusListener {

        void onStatus(FEATURE_TYPE type, STATUS status);
    }
    public interface InitListener {

        void onStatus(STATUS status);
    }
    public interface LiveListener {
        void OnIsLive(boolean live);
    }
    /**
     * Nulls the field after releasing, so later getters return null until init runs again.
     */
    public void release() {
        Log.v("USDKManager", "release");
        if (mRfidManager != null) {
            mRfidManager.release();
            mRfidManager = null;
        }
    }

    /**
     * mContext must already be set by getInstance(Context) or init. The type argument is ignored,
     * and the listener always receives FEATURE_TYPE.RFID with whatever status the new manager
     * reports.
     */
    public void getFeatureManagerAsync(FEATURE_TYPE type, final StatusListener statusListener) {
        Log.v("USDKManager", "getFeatureManagerAsync");
        init(mContext, new InitListener() {
            @Override
            public void onStatus(STATUS status) {
                statusListener.onStatus(FEATURE_TYPE.RFID, status);
            }
        });
    }
    public enum STATUS {//操作状态
        NOT_SUPPORTED,
        NOT_READY,
        SUCCESS,
        RELEASE,
        UNKNOWN,
        FAIL
    }

    /**
     * The type argument is ignored; every request returns the RFID manager.
     */
    public RfidManager getFeatureManager(FEATURE_TYPE type) {//获取功能模块
        Log.v("USDKManager", "getFeatureManager");
        return getRfidManager();
    }

}

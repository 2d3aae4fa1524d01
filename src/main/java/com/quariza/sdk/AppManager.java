/*
 * Wraps the application policy of the "MeSdkService" system service to install and uninstall
 * packages, change runtime permissions, list apps, enable or disable packages and set lock task
 * mode. Every public method first calls checkServiceAlive, which looks up the service again only
 * when its binder is missing or dead and then fetches a fresh policy proxy. The method then
 * forwards its call to that proxy if there is one. Remote failures never reach the caller: install
 * and uninstall report success as a zero return code, permission changes as the absence of an
 * exception, and queries return null.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.quariza.pm.IPackageDeleteObserver;
import com.quariza.pm.IPackageInstallObserver2;
import com.quariza.sdk.bean.AppInfo;

import java.util.List;

public class AppManager {

    private static final String TAG = "AppManager";
    /**
     * Static, so all AppManager instances share one proxy and whichever instance refreshes it last
     * replaces it for the others; when the service lookup fails, the proxy from an earlier call
     * stays in place.
     */
    static IApplicationPolicy mIApplicationPolicy;
    /**
     * Lets later calls skip the service lookup while this binder is alive; a failed lookup stores
     * null here, so the next call looks the service up again.
     */
    private IBinder mIProfileBinder;
    private IProfileManager mIProfileManager;

    // Reconnects to the SDK service if its binder is gone, then refreshes the application policy.
    private void checkServiceAlive() {
        IBinder profileBinder = this.mIProfileBinder;
        if (profileBinder == null || !profileBinder.isBinderAlive()) {
            IBinder service = ServiceManager.getService("MeSdkService");
            this.mIProfileBinder = service;
            if (service != null) {
                this.mIProfileManager = IProfileManager.Stub.asInterface(service);
                if (this.mIProfileManager == null) {
                    return;
                }
            } else {
                return;
            }
        }
        // Runs on every call, even with a live binder, so the policy proxy is fetched again each
        // time.
        try {
            IBinder mIBinder = this.mIProfileManager.getApplicationIBinder();
            if (mIBinder != null) {
                mIApplicationPolicy = IApplicationPolicy.Stub.asInterface(mIBinder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "IApplicationPolicy::init", e);
        }
    }

    public boolean uninstallApplication(String packageName, boolean keepData, IPackageDeleteObserver observer) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                // keepData is sent as 1 for true and 0 for false; only a remote return of 0 counts
                // as success, so any other code, a missing policy or a RemoteException all give
                // false.
                int ret = mIApplicationPolicy.deletePackage(packageName, keepData ? 1 : 0, observer);
                return ret == 0;
            } catch (RemoteException e) {
                return false;
            }
        }
        return false;
    }

    public boolean uninstallApplicationAsUser(String packageName, IPackageDeleteObserver observer, int flags, int userId) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                int ret = mIApplicationPolicy.deletePackageAsUser(packageName, observer, flags, userId);
                return ret == 0;
            } catch (RemoteException e) {
                return false;
            }
        }
        return false;
    }

    public boolean installApplication(String file, boolean keepData, IPackageInstallObserver2 observer) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                // As with uninstall, success means a remote return of 0.
                int ret = mIApplicationPolicy.installPackage(file, 0, observer);
                return ret == 0;
            } catch (RemoteException e) {
                return false;
            }
        }
        return false;
    }

    public List<String> getRequestRuntimePermission(String packageName) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                // Null here means either that no policy was obtained or that the remote call
                // failed; the caller cannot tell which.
                return mIApplicationPolicy.getRequestRuntimePermission(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public boolean grantRuntimePermission(String packageName, String name) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                // True only means the call returned without a RemoteException; the remote side
                // reports no further outcome.
                mIApplicationPolicy.grantRuntimePermission(packageName, name);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public boolean revokeRuntimePermission(String packageName, String name) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                mIApplicationPolicy.revokeRuntimePermission(packageName, name);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * RemoteException is declared, but remote failures are caught below and turned into a null
     * result.
     */
    public List<AppInfo> getAppInfoList(boolean includeSystem) throws RemoteException {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                return mIApplicationPolicy.getAppInfoList(includeSystem);
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public void setApplicationEnabledSetting(String packageName, boolean enable) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                // Failures are only printed, so the caller gets no sign that the setting was not
                // applied.
                mIApplicationPolicy.setApplicationEnabledSetting(packageName, enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setLockTaskMode(String packages, String cls) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                mIApplicationPolicy.setLockMode(packages, cls);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}

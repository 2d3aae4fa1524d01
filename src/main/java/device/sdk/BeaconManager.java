/*
 * Exposes a beacon radio module through a remote service that is fetched anew from
 * DeviceServer.getIBeaconService() on every call. Each method forwards its arguments unchanged and
 * returns the service's answer. If anything throws, including the service lookup itself, the
 * method prints the stack trace and returns a sentinel instead: false, "Unknown", -1, or -255 for
 * the TX RSSI level. The ctrl_* group works as an open, read or write, then close sequence, where
 * the handle from ctrl_open is passed to the other three calls.
 */
package device.sdk;

import device.common.BeaconInterruptCallback;

public class BeaconManager {
    private static final String TAG = BeaconManager.class.getSimpleName();

    /**
     * Shared instance, created lazily by get(); it holds no state of its own, since every call
     * goes straight to the service.
     */
    private static BeaconManager mThis = null;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static BeaconManager get() {
        if (mThis == null) {
            mThis = new BeaconManager();
        }
        return mThis;
    }

    /**
     * A failed call returns false, so the caller cannot tell a failure apart from advertising
     * being off.
     */
    public boolean getAdvertisingOn() {
        try {
            return DeviceServer.getIBeaconService().getAdvertisingOn();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The three string getters return "Unknown" on any exception rather than null, so callers can
     * display the value directly.
     */
    public String getDeviceId() {
        try {
            return DeviceServer.getIBeaconService().getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "Unknown";
        }
    }

    public String getFirmwareVersion() {
        try {
            return DeviceServer.getIBeaconService().getFirmwareVersion();
        } catch (Exception e) {
            e.printStackTrace();
            return "Unknown";
        }
    }

    public String getMacAddress() {
        try {
            return DeviceServer.getIBeaconService().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            return "Unknown";
        }
    }

    /**
     * The int and long getters return -1 on failure, so -1 can only serve as an error marker where
     * the service never returns it as a real value.
     */
    public int getCompanyId() {
        try {
            return DeviceServer.getIBeaconService().getCompanyId();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getMajorNumber() {
        try {
            return DeviceServer.getIBeaconService().getMajorNumber();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getMinorNumber() {
        try {
            return DeviceServer.getIBeaconService().getMinorNumber();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Unlike the other numeric getters, this one uses -255 as its failure sentinel.
     */
    public int getTxRssiLevel() {
        try {
            return DeviceServer.getIBeaconService().getTxRssiLevel();
        } catch (Exception e) {
            e.printStackTrace();
            return -255;
        }
    }

    public int getTxPowerLevel() {
        try {
            return DeviceServer.getIBeaconService().getTxPowerLevel();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public long getTxInterval() {
        try {
            return DeviceServer.getIBeaconService().getTxInterval();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The caller's array is handed to the service as is. The int result is the service's status,
     * or -1 if the call throws.
     */
    public int getUuid(byte[] uuid) {
        try {
            return DeviceServer.getIBeaconService().getUuid(uuid);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Each command and setter below returns the service's int status unchanged, or -1 when the
     * call throws.
     */
    public int resetModule() {
        try {
            return DeviceServer.getIBeaconService().resetModule();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setAdvertisingOnOff(boolean enable) {
        try {
            return DeviceServer.getIBeaconService().setAdvertisingOnOff(enable);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int startAdvertisingWhenDevicePowerOff(boolean enable) {
        try {
            return DeviceServer.getIBeaconService().startAdvertisingWhenDevicePowerOff(enable);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setDeviceFirmwareUpgradeMode() {
        try {
            return DeviceServer.getIBeaconService().setDeviceFirmwareUpgradeMode();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setDfuMode() {
        try {
            return DeviceServer.getIBeaconService().setDfuMode();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setPowerOnOff(boolean enable) {
        try {
            return DeviceServer.getIBeaconService().setPowerOnOff(enable);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setCompanyId(int companyId) {
        try {
            return DeviceServer.getIBeaconService().setCompanyId(companyId);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setMajorNumber(int major) {
        try {
            return DeviceServer.getIBeaconService().setMajorNumber(major);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setMinorNumber(int minor) {
        try {
            return DeviceServer.getIBeaconService().setMinorNumber(minor);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setReinitialize() {
        try {
            return DeviceServer.getIBeaconService().setReinitialize();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setTxRssiLevel(int txRssiLevel) {
        try {
            return DeviceServer.getIBeaconService().setTxRssiLevel(txRssiLevel);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setTxPowerLevel(int txPowerLevel) {
        try {
            return DeviceServer.getIBeaconService().setTxPowerLevel(txPowerLevel);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setTxInterval(long interval) {
        try {
            return DeviceServer.getIBeaconService().setTxInterval(interval);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setUuid(byte[] uuid) {
        try {
            return DeviceServer.getIBeaconService().setUuid(uuid);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Register interrupt callback
     * @param callback BeaconInterruptCallback
     */
    public boolean registerCallback(BeaconInterruptCallback callback) {
        try {
            // A null callback throws inside the try, so it ends in false rather than propagating.
            return DeviceServer.getIBeaconService().registerCallback(callback.getInterruptCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try block threw.
        return false;
    }

    /**
     * Unregister interrupt callback.
     * @param callback BeaconInterruptCallback
     */
    public boolean unregisterCallback(BeaconInterruptCallback callback) {
        try {
            // As with registration, a null callback or a failed service call yields false.
            return DeviceServer.getIBeaconService().unregisterCallback(callback.getInterruptCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //----------------------------------------------------------------------------------------------
    // Control I/F

    public int ctrl_getfd(String devName, int cmd) {
        // The index stays -1 when the service call throws. Neither parameter is used to build the
        // request.
        int idx = -1;
        try {
            idx = DeviceServer.getIBeaconService().ctrl_getfd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idx;
    }

    public int ctrl_open(String devName, int cmd) {
        // The returned value is the handle that ctrl_close, ctrl_readArray and ctrl_writeArray
        // expect; it stays -1 if the call throws.
        int ret = -1;
        try {
            ret = DeviceServer.getIBeaconService().ctrl_open(devName, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int ctrl_close(int fd) {
        try {
            // The service's own result is not read here. This method reports 0 once the call
            // returns and -1 only when it throws.
            DeviceServer.getIBeaconService().ctrl_close(fd);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int ctrl_readArray(int fd, byte[] out, int len) {
        // On success the service's return value is passed back unchanged, and len is forwarded
        // with the caller's buffer.
        int ret = -1;
        try {
            ret = DeviceServer.getIBeaconService().ctrl_readArray(fd, out, len);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int ctrl_writeArray(int fd, byte[] in, int offset, int len) {
        // offset and len are forwarded as given; -1 is returned only if the call throws.
        int ret = -1;
        try {
            ret = DeviceServer.getIBeaconService().ctrl_writeArray(fd, in, offset, len);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}

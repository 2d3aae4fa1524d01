/*
 * Exposes scanner settings that live in a system service reached over Binder. Every public method
 * first calls checkServiceAlive, then forwards its arguments to one IScanManager method and
 * returns that method's result. checkServiceAlive looks up the MeSdkService binder through
 * ServiceManager when none is held or the held one has died, wraps it as IProfileManager, and asks
 * it for the scan binder, replacing mIScanManager whenever a non-null one comes back. Until a real
 * scan binder arrives, mIScanManager points at a local binder that fails every transaction. Each
 * RemoteException from a forwarded call is caught and printed, and the method returns a fixed
 * fallback: -1 for numbers, false for flags, and an empty string, the text unkown or null for
 * objects.
 */
package com.quariza.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Scanner configurations management.
 * see {@link IScanManager}.
 *
 */
public class ScanManager {

    /**
     * Codes that getDecoderType can report, numbered 0 to 10 in declaration order. The wrapper's
     * own failure value of -1 lies outside this range, so a caller can tell a failed query from a
     * real decoder code.
     */
    public static final int DECODER_HW5703 = 0;
    public static final int DECODER_CM60 = 1;
    public static final int DECODER_SE4710 = 2;
    public static final int DECODER_SE4100 = 3;
    public static final int DECODER_SE5070 = 4;
    public static final int DECODER_SE4750 = 5;
    public static final int DECODER_SE4850 = 6;
    public static final int DECODER_N6803FR = 7;
    public static final int DECODER_EX30 = 8;
    public static final int DECODER_SE5800 = 9;
    public static final int DECODER_SE4770 = 10;

    /**
     * Values meant for setScanResultOutputMode and getScanResultOutputMode. A failed read returns
     * -1, which matches neither of these values.
     */
    public static final int OUTPUT_MODE_KEY_AUTO_TEXT = 1;        //key auto
    public static final int OUTPUT_MODE_KEY_SOFT_KEYBOARD = 2;    //key soft


    /**
     * Log tag used only for the errors checkServiceAlive writes. Failures of the forwarded calls
     * go to printStackTrace instead and carry no tag.
     */
    private String TAG = "ScanManager";
    /**
     * Set only after a lookup of mIProfileBinder returns a non-null binder. checkServiceAlive
     * returns before using this field whenever that lookup yields null, so a stale value here is
     * never called.
     */
    private IProfileManager mIProfileManager;
    /**
     * Interface that every public method calls through. It is never null after construction,
     * because the first step of checkServiceAlive fills it with the failing fallback. It is later
     * replaced only by a wrapper around a non-null binder.
     */
    private IScanManager mIScanManager;
    /**
     * Kept so that checkServiceAlive can test isBinderAlive and skip a fresh ServiceManager lookup
     * while the service process that owns this binder is still running.
     */
    private IBinder mIProfileBinder;

    /**
     * Performs the first service lookup. Construction does not fail when the service is absent:
     * the lookup only logs and leaves the failing fallback in place. Later calls repeat the
     * lookup, so the service can still be picked up after it registers.
     */
    public ScanManager() {
        checkServiceAlive();
    }

    /**
     * Called at the start of every public method. Whenever mIProfileManager is usable, it requests
     * the scan binder again, so the scan interface is refreshed on each call instead of cached.
     * The order of steps matters: the fallback is installed first, so every early return below
     * still leaves a callable mIScanManager. If the profile lookup or getScanManagerIBinder fails,
     * the previous mIScanManager, real or fallback, stays in use.
     */
    private void checkServiceAlive() {
        // Until the service hands out a scan binder, a proxy whose calls end in RemoteException
        // stands in, so wrappers return their fallback instead of throwing NullPointerException.
        if (mIScanManager == null) {
            mIScanManager = IScanManager.Stub.asInterface(unavailableBinder());
        }
        // A new lookup happens only when no profile binder is held yet or the held one reports
        // that its process is dead. Otherwise the cached mIProfileManager is reused without
        // touching ServiceManager.
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            // A null result means the service is not registered. Returning here leaves
            // mIScanManager unchanged and leaves mIProfileBinder null, so the next public call
            // tries the lookup again.
            if (mIProfileBinder == null) {
                Log.e(TAG, "DeviceManager mIProfileManager is null");
                return;
            }
            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG, "DeviceManager IProfileManager is null");
                return;
            }
        }
        try {
            // A null binder is ignored rather than stored, so a scan interface obtained on an
            // earlier call keeps serving requests. That interface may be the fallback if no real
            // binder was ever obtained.
            IBinder binder = mIProfileManager.getScanManagerIBinder();
            if (binder != null) {
                mIScanManager = IScanManager.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "IApplicationPolicy::init", e);
        }
    }

    /**
     * A new anonymous Binder is built on each call. It has no attached interface, so
     * IScanManager.Stub.asInterface wraps it in a proxy instead of returning a local object.
     * Because the binder lives in this process, transact runs onTransact directly, and the
     * RemoteException it throws reaches the proxy's caller.
     */
    private static IBinder unavailableBinder() {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                throw new RemoteException();
            }
        };
    }


    /**
     * stop scanning
     *
     * @throws RemoteException
     */
    public void stopDecode() throws RemoteException {
        // The caller never sees a failure here: the RemoteException is printed and the method
        // returns normally, whether the service is missing or the call itself failed.
        checkServiceAlive();
        try {
            mIScanManager.stopDecode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * @return get current scan mode
     * @throws RemoteException
     */
    public int getScanMode() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // The method returns -1 only when the remote call throws. Any value the service sends
        // back, including its own codes, is passed through unchanged.
        return -1;
    }


    /**
     * @param mode :see {@link ConstantManager} CONTINUOUS_SCAN_MODE, SINGLE_SCAN_MODE.
     * @throws RemoteException
     */
    public void setScanMode(int mode) throws RemoteException {
        checkServiceAlive();
        try {
            // The mode is forwarded without a range check. The service alone decides whether an
            // unknown value is accepted.
            mIScanManager.setScanMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * The output mode must be OUTPUT_MODE_KEY_AUTO_TEXT.
     *
     * @return Scan result output mode.
     * @throws RemoteException
     */
    public int getScanResultOutputMode() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanResultOutputMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // -1 matches neither OUTPUT_MODE_KEY_AUTO_TEXT (1) nor OUTPUT_MODE_KEY_SOFT_KEYBOARD (2),
        // so a caller can tell a failed read from a real mode.
        return -1;
    }


    /**
     * The valid parameters is only OUTPUT_MODE_KEY_AUTO_TEXT.
     *
     * @param outputMode Scan result output mode.
     * @throws RemoteException
     */
    public void setScanResultOutputMode(int outputMode) throws RemoteException {
        checkServiceAlive();
        try {
            // No local check enforces the single valid value named above. Whatever int is passed
            // is what the service receives.
            mIScanManager.setScanResultOutputMode(outputMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accept key codes KeyEvent.KEYCODE_UP or KeyEvent.KEY_DOWN,
     * valid when Scan mode is set to SCAN_TRIGGER_MODE.
     * If the scanner is opened when implementing this method, it will be closed first.
     *
     * @param isDown Down or Up.
     * @return 0 success, other failed.
     * @throws RemoteException
     */
    public int keyScan(boolean isDown) throws RemoteException {
        checkServiceAlive();
        try {
            // A press and a release are two separate calls, each with its own checkServiceAlive
            // and remote round trip.
            return mIScanManager.keyScan(isDown);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Under the rule that 0 means success, -1 also reads as a failure, so a caller checking
        // only for 0 treats a failed call and a refused key event the same way.
        return -1;
    }


    /**
     * @return one of {@link #DECODER_HW5703}, {@link #DECODER_CM60}, {@link #DECODER_SE4710},
     * {@link #DECODER_SE4100}, {@link #DECODER_SE5070}, {@link #DECODER_SE4750}, {@link #DECODER_SE4850},
     * {@link #DECODER_N6803FR}, {@link #DECODER_EX30}, {@link #DECODER_SE5800}, {@link #DECODER_SE4770}
     * @throws RemoteException
     */
    public int getDecoderType() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getDecoderType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // For example, a service that is not registered leaves the fallback proxy in place; its
        // call throws, and the method returns -1 instead of one of the DECODER_ codes 0 to 10.
        return -1;
    }

    /**
     * Forwards to restoreSymbologys and returns that result. false covers both a reset the service
     * reports as failed and a call that threw.
     */
    public boolean resetScanner() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.restoreSymbologys();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setScanEncode(String type) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanEncode(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getScanEncode() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanEncode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // On failure this method returns the literal text unkown, spelled as here, not an empty
        // string or null like the other string getters. Callers that test for failure must compare
        // against this exact text.
        return "unkown";
    }

    public long getContinueScanInterval() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getContinueScanInterval();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // The interval is a long that passes unchanged in both directions. -1 comes only from a
        // call that threw.
        return -1;
    }

    public void setContinueScanInterval(long interval) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setContinueScanInterval(interval);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getScanPrefix() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanPrefix();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // An empty string is returned on failure. This is the same value a prefix that is really
        // empty would produce, so the result alone does not show whether the call succeeded.
        return "";
    }

    public String getScanSuffix() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanSuffix();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Like getScanPrefix, this returns the empty string on failure.
        return "";
    }

    public void setScanPrefix(String prefix) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanPrefix(prefix);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setScanSuffix(String suffix) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanSuffix(suffix);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getScanPrefixEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanPrefixEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // false is returned when the call throws, the same value as a real disabled setting. This
        // holds for every boolean getter in this class.
        return false;
    }

    public boolean getScanSuffixEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanSuffixEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }


    public void setScanPrefixEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanPrefixEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setScanSuffixEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanSuffixEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both texts travel to the service together in a single remote call.
     */
    public void setReplaceContent(String prefixContent, String suffixContent) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setReplaceContent(prefixContent, suffixContent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public Map getReplaceContent() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getReplaceContent();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // null on failure, not an empty map, so callers must check for null before reading
        // entries. The raw Map type carries no key or value types.
        return null;
    }

    public void setScanTimeout(long timeout) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanTimeout(timeout);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Together with setScanTimeout, the value passes through as a long with no unit conversion on
     * this side.
     */
    public long getScanTimeout() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanTimeout();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // -1 marks a failed call, because the service's value is otherwise returned untouched.
        return -1;
    }

    public void setScanEnable(boolean enabled) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanEnable(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getScanEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // false on failure, the same value as a real disabled state.
        return false;
    }

    public void setOutputRecoverable(boolean recoverableSupported) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setOutputRecoverable(recoverableSupported);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * false either means the flag is off or the call threw.
     */
    public boolean getOutputRecoverable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getOutputRecoverable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean getScanLedEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanLedEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Follows the same fallback rule as the other boolean getters: false when the service
        // cannot be reached.
        return false;
    }

    public void setScanLedEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanLedEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isScanSoundSupported() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.isScanSoundSupported();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // false on failure, which also reads as the feature being unsupported.
        return false;
    }

    public void setScanSoundSupported(boolean soundSupported) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanSoundSupported(soundSupported);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isScanVibrateSupported() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.isScanVibrateSupported();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // A thrown RemoteException reads the same as unsupported: both return false.
        return false;
    }

    /**
     * Set scanner intercept status.
     *
     * @param enable
     * @throws RemoteException
     */
    public void setFloatkeyEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setFloatkeyEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setScanVibrateSupported(boolean vibrateSupported) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanVibrateSupported(vibrateSupported);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is forwarded as given. On failure the empty string comes back, whatever the type.
     */
    public String getBroadcastConfig(int type) throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getBroadcastConfig(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * type and config go in one call, and config is passed without being parsed here.
     */
    public void setBroadcastConfig(int type, String config) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setBroadcastConfig(type, config);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getFloatkeyEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getFloatkeyEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // false on failure, the same as a disabled setting.
        return false;
    }

    /**
     * get scanner output style.
     *
     * @return output style(0 or 1)
     * @throws RemoteException
     */
    public int getEscapeMode() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getEscapeMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The comment above documents styles 0 and 1, so -1 stands apart from both and marks a
        // failed call.
        return -1;
    }


    /**
     * set scanner output style.
     *
     * @param mode
     * @throws RemoteException
     */
    public void setEscapeMode(int mode) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setEscapeMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * get the QR code status.
     *
     * @return current state.
     * @throws RemoteException
     */

    public boolean getLaunchBrowserEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getLaunchBrowserEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // false on failure, which reads the same as the feature being off.
        return false;
    }


    /**
     * set the QR code status.
     *
     * @param enable : enable/disable
     * @throws RemoteException
     */
    public void setLaunchBrowserEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setLaunchBrowserEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Get the suffix byte when output scan results.
     *
     * @throws RemoteException
     */
    public int getAppendChar() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getAppendChar();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 marks a failed call here; any other value comes straight from the service.
        return -1;
    }

    /**
     * Set the suffix byte when output scan results.
     *
     * @param appendChar
     * @throws RemoteException
     */
    public void setAppendChar(int appendChar) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setAppendChar(appendChar);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set InputDevice of keyboard.
     *
     * @param inputDevice
     * @throws RemoteException
     */
    public void setKeyboardType(int inputDevice) throws RemoteException {
        checkServiceAlive();
        try {
            // inputDevice is forwarded as an int with no validation on this side.
            mIScanManager.setKeyboardType(inputDevice);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * get InputDevice of keyboard.
     *
     * @throws RemoteException
     */
    public int getKeyboardType() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getKeyboardType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 on failure, otherwise the service's value unchanged.
        return -1;
    }

    public String getScanEngineInfo() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanEngineInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The engine description comes back as the service formats it; the empty string means the
        // call threw.
        return "";
    }

    /**
     * multi-barcodes Count
     */
    public int getMultiCount() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getMultiCount();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 on failure. A real count from the service is passed through as is.
        return -1;
    }

    public void setMultiCount(int count) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setMultiCount(count);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getUdiDataType() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getUdiDataType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 is returned only when the call throws.
        return -1;
    }

    public void setUdiDataType(int type) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setUdiDataType(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getMultiSeparator() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getMultiSeparator();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The empty string on failure is also what an empty separator would look like.
        return "";
    }

    public void setMultiSeparator(String separator) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setMultiSeparator(separator);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getMultiDecodeEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getMultiDecodeEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // false on failure.
        return false;
    }

    public void setMultiDecodeEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setMultiDecodeEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getMultiFixedEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getMultiFixedEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // false either means the flag is off or the service call failed.
        return false;
    }

    public void setMultiFixedEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setMultiFixedEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getRepeatDecodeEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getRepeatDecodeEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // false on failure.
        return false;
    }

    public void setRepeatDecodeEnable(boolean enabled) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setRepeatDecodeEnable(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean exportScanSetting(String filePath) throws RemoteException {
        checkServiceAlive();
        try {
            // The service does the export. false covers both an export it reports as failed and a
            // call that threw.
            return mIScanManager.exportScanSetting(filePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean importScanSetting(String filePath) throws RemoteException {
        checkServiceAlive();
        try {
            // The same two-way meaning of false applies to importing.
            return mIScanManager.importScanSetting(filePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Set integer type parameters
     *
     * @param id    id
     * @param value value
     */
    public boolean setParameterInt(int id, int value) throws RemoteException {
        checkServiceAlive();
        try {
            // The boolean result comes from the service. false also covers a thrown
            // RemoteException, so a refused id and a dead service look the same.
            return mIScanManager.setParameterInt(id, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Get the scan engine parameter by id.
     * id:
     * OD_BARCODE_START_STOP
     * OD_SCAN_MODE_START_STOP
     * OD_SCAN_INTERVAL
     * OD_SCAN_MODE
     * OD_SCAN_RESULT_OUTPUT_MODE
     * OD_ESCAPE_MODE
     * OD_KEYBOARD_TYPE
     * OD_REPEAT_DECODE_TIMEOUT
     */
    public int getParameterInt(int id) throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getParameterInt(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // -1 is returned for any id when the call throws, so a parameter whose real value is -1
        // cannot be told apart from a failure.
        return -1;
    }


    /**
     * Set string type parameters
     *
     * @param id    id
     * @param value value
     */
    public boolean setParameterString(int id, String value) throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.setParameterString(id, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // false on failure, for every id.
        return false;
    }


    /**
     * Get the scan engine parameter by id.
     * id:
     * OD_PARAMETER_SUFFIX
     * OD_PARAMETER_PREFIX
     * OD_PARAMETER_ENCODE
     * OD_SOFTWARE_VERSION
     */
    public String getParameterString(int id) throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getParameterString(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // The empty string on failure, for every id listed above.
        return "";
    }


    public long getRepeatDecodeTimeout() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getRepeatDecodeTimeout();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 on failure. The timeout itself is a long passed through unchanged.
        return -1;
    }


    public void setRepeatDecodeTimeout(long timeout) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setRepeatDecodeTimeout(timeout);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public boolean isHexOutput() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.isHexOutput();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // false on failure.
        return false;
    }


    public void setHexOutput(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setHexOutput(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void enableAllSymbologies(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            // One remote call sets the enable state for every symbology at once; no per-symbology
            // calls are made from here.
            mIScanManager.enableAllSymbologies(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Obtain the decodable symbologies.
     *
     * @throws RemoteException
     */
    public List<String> getSupportedSymbology() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getSupportedSymbology();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // null on failure rather than an empty list, so an empty list means the service answered
        // with no entries.
        return null;
    }


    /**
     * Return properties of the symbology.
     *
     * @param symbology
     * @throws RemoteException
     */
    public List<String> getSupportedProperty(String symbology) throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getSupportedProperty(symbology);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // As with getSupportedSymbology, null rather than an empty list signals a call that threw.
        return null;
    }


    public boolean setSymbologyProperty(String symbology, String property, String value) throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.setSymbologyProperty(symbology, property, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // false covers both a rejected property and a failed call.
        return false;
    }


    public String getSymbologyProperty(String symbology, String property) throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getSymbologyProperty(symbology, property);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // null on failure, unlike the string getters above that fall back to the empty string.
        return null;
    }


    public boolean setCodeParam(String codeId, String property, String value) throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.setCodeParam(codeId, property, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The three strings are forwarded unchanged; false also means the call threw.
        return false;
    }


    public String getCodeParam(String codeId, String property) throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getCodeParam(codeId, property);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // null on failure, matching getSymbologyProperty.
        return null;
    }


    /**
     * This constants defined in BarcodeCodeIDType class.
     * {@link BarcodeCodeIDType}
     *
     * @throws RemoteException
     */
    public int getCodeIDType() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getCodeIDType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 on failure; any other value comes from the service.
        return -1;
    }


    /**
     * This constants defined in BarcodeCodeIDType class.
     * {@link BarcodeCodeIDType}
     *
     * @param type
     * @throws RemoteException
     */
    public void setCodeIDType(int type) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setCodeIDType(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void setReplaceEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setReplaceEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * false on failure, the same as a disabled setting.
     */
    public boolean getReplaceEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getReplaceEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    public void setScanCopyEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        try {
            mIScanManager.setScanCopyEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * false on failure, the same as a disabled setting.
     */
    public boolean getScanCopyEnable() throws RemoteException {
        checkServiceAlive();
        try {
            return mIScanManager.getScanCopyEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

}

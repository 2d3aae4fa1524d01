/*
 * Implements the RFIDFactory reader contract for the module reported as "RodinBell", powering it
 * through an OTG GPIO switch that connectCom turns on and disConnect turns off, each with a 150 ms
 * pause. Inventory requests set a shared flag and post runnables to a main-looper Handler, and
 * stopInventory clears the flag and removes those runnables. Callbacks are kept in static fields,
 * so every instance shares one tag callback and one 6B callback. Because isReaderInit returns
 * true, guarded methods take their first branch, and most commands return fixed codes (0, -1, -6),
 * empty strings or null.
 */
package com.obrovik.usdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.milerio.trans.MaskClass;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.util.LogUtils;
import com.milerio.trans.OtgUtils;

public class RFIDRodinBellImpl implements RFIDFactory {

    /**
     * Tag passed to LogUtils.v by log().
     */
    private final static String TAG = "RFIDRodinBellImpl";
    private final Context mContext;
    /**
     * Left true, so log() writes every message at verbose level; set it false to silence this
     * class.
     */
    private boolean isDebug = true;
    /**
     * Static, so a callback registered through any instance replaces the one registered through
     * another.
     */
    private static IRfidCallback mIRfidCallback;
    private static ITag6BCallback mITag6BCallback;

    public RFIDRodinBellImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Returns whatever OtgUtils reports for switching the GPIO line; connectCom passes true and
     * disConnect passes false.
     */
    @Override
    public boolean setOtgEnable(boolean enabled) {
        return OtgUtils.set53GPIOEnabled(enabled);
    }

    /**
     * Port and baud rate are only logged; the method powers OTG, blocks the calling thread for 150
     * ms, then returns false.
     */
    @Override
    public boolean connectCom(String Port, int br) {
        log("connectCom, port:" + Port + ", baud:" + br);
        setOtgEnable(true);
        SystemClock.sleep(150);
        return false;
    }

    /**
     * Reverses connectCom's order: it waits 150 ms first and only then cuts OTG power.
     */
    @Override
    public void disConnect() {
        log("disConnect()" + "  RegisteredCallbackCount() == ");
        SystemClock.sleep(150);
        setOtgEnable(false);
    }

    /**
     * With isReaderInit returning true this returns 0 without reading the bytes.
     */
    @Override
    public int sendCommand(byte[] data) {
        if (isReaderInit()) {
            return 0;
        }
        return -1;
    }

    /**
     * Returns -1 on either path, like the other methods below whose isReaderInit block is empty.
     */
    @Override
    public int clearTagMask() { // 清除掩码
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int cancelAccessEpcMatch() {
        if (isReaderInit()) {
        }
        return -1;
    }

    /**
     * Set to true by startInventory and iso180006BInventory and cleared by stopInventory; mSession
     * keeps the last session byte passed to startInventory.
     */
    private boolean inventoryFlag;
    private byte mSession;
    private byte mTarget;
    private byte mRepeat;

    /**
     * Records the session, raises inventoryFlag and posts the inventory runnable, then returns 0
     * because isReaderInit is true.
     */
    @Override
    public int startInventory(byte session) {
        log("customizedSessionTargetInventory, btSession:" + session);
        if (isReaderInit()) {
            inventoryFlag = true;
            mSession = session;
            mHandler.post(mInventroyRunnable);
            return 0;
        }
        return -1;
    }

    /**
     * Clears the flag and removes both runnables, so a stop issued before the main looper runs
     * them cancels them; it returns 0 even if no inventory was running.
     */
    @Override
    public int stopInventory() {
        inventoryFlag = false;
        mHandler.removeCallbacks(mInventroyRunnable);
        mHandler.removeCallbacks(mInventroy6BRunnable);
        return 0;
    }

    private InventoryRunnable mInventroyRunnable = new InventoryRunnable();
    private Inventory6BRunnable mInventroy6BRunnable = new Inventory6BRunnable();
    /**
     * Bound to the main looper, so the posted runnables run on the UI thread whichever thread
     * started the inventory.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Each run only removes further queued copies of itself; it does not read inventoryFlag or
     * call any registered callback.
     */
    private class InventoryRunnable implements Runnable {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
        }
    }

    private class Inventory6BRunnable implements Runnable {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
        }
    }

    @Override
    public int getAccessEpcMatch() {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public String readTagOnce(byte memBank, byte wordPtrAddr) {
        if (isReaderInit()) {
        }

        return "";
    }

    /**
     * Logs when the reader is initialised, then returns an empty string on both paths.
     */
    @Override
    public String getFirmwareVersion() {
        if (isReaderInit()) {
            log("getFirmwareVersion");
        }
        return "";
    }

    /**
     * Returns null on both paths, so callers must check for null before reading the result.
     */
    @Override
    public RfidDate getFrequencyRegion() {
        if (isReaderInit()) {
        }

        return null;
    }

    @Override
    public RfidDate getReaderTemperature() {
        if (isReaderInit()) {
        }

        return null;
    }

    /**
     * Same steps as startInventory, but it posts the 6B runnable and leaves mSession unchanged.
     */
    @Override
    public int iso180006BInventory() {
        if (isReaderInit()) {
            inventoryFlag = true;
            mHandler.post(mInventroy6BRunnable);
            return 0;
        }
        return -1;
    }

    @Override
    public int iso180006BLockTag(byte[] cID, byte bLockType) {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int iso180006BQueryLockTag(byte[] cID, byte bLockType) {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int iso180006BReadTag(byte[] cID, byte address, byte bLenCnt) {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public int iso180006BWriteTag(byte[] cID, byte address, byte bLenCnt, byte[] data) {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public int killTag(String passWord, byte[] epcData) {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public int lockTag(String passWord, byte[] epcData, byte bLockMem, byte bLockType) {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public String readTag(String passWord, byte memBankData, byte wordPtrAddr, byte numberData, byte[] epcData) {
        if (isReaderInit()) {
        }

        return "";
    }

    @Override
    public int realTimeInventory(byte efroNum) {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int reset() {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public int setAccessEpcMatch(byte epcLength, byte[] epcData) {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public int setFrequencyRegion(byte startFre, byte endFre, byte spacing) {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public int startRead() {
        return -1;
    }

    @Override
    public int setTagMask(int startAddr, int maskLen, int maskFlag, String maskData) {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public int setOutputPower(byte outPutPower) {
        if (isReaderInit()) {
        }

        return -1;
    }

    @Override
    public int getOutputPower() {
        if (isReaderInit()) {
        }
        return -1;
    }

    @Override
    public int writeTag(String passWord, byte[] epcData, byte memBankData, byte wordPtrAddr, byte numberData, byte[] passward) {
        if (isReaderInit()) {
        }

        return -1;
    }

    /**
     * A null callback is ignored and the earlier one stays registered; moduleId is not used.
     */
    @Override
    public void registerCallback(IRfidCallback callback, int moduleId) {
        if (callback != null) {
            mIRfidCallback = callback;
        }
    }

    /**
     * Clears the slot only when the same instance is registered (reference equality); any other
     * callback leaves it untouched.
     */
    @Override
    public void unregisterCallback(IRfidCallback callback, int moduleId) {
        try {
            if (callback != null) {
                if (mIRfidCallback == callback) {
                    mIRfidCallback = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as registerCallback, for the 6B slot: null is ignored and a new callback replaces
     * the old one.
     */
    @Override
    public void tag6BCallback(ITag6BCallback callback) {
        if (callback != null) {
            mITag6BCallback = callback;
        }
    }

    /**
     * Clears the 6B slot only if the given instance is the one stored.
     */
    @Override
    public void cancelTag6BCallback(ITag6BCallback callback) {
        try {
            if (callback != null) {
                if (mITag6BCallback == callback) {
                    mITag6BCallback = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Allocates a new 12-byte array on each call and returns it with default contents, on both
     * paths.
     */
    @Override
    public byte[] getIdentifier() {
        if (isReaderInit()) {
        }
        return new byte[12];
    }

    /**
     * Fixed module name that identifies this implementation.
     */
    @Override
    public String getModule() {
        return "RodinBell";
    }

    /**
     * Returns null, not an empty string, unlike getFirmwareVersion.
     */
    @Override
    public String getDeviceId() {
        return null;
    }

    private void log(String msg) {
        if (isDebug) LogUtils.v(TAG, msg);
    }

    /**
     * Returns -6 while isReaderInit is true and -1 otherwise, a code distinct from the -1 most
     * other methods give; writeEpc and writeTagByTid below follow the same pattern.
     */
    @Override
    public int writeEpcString(String passWord, String epcData) {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }

    @Override
    public int writeEpc(byte accessPwd, byte[] passward, byte[] epcData) {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }

    @Override
    public int writeTagByTid(String tid, byte memBankData, byte wordPtrAddr, byte[] numberData, String epcData) {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }

    /**
     * Both scan-interval methods return -6 with isReaderInit true; the requested value is not
     * stored.
     */
    @Override
    public int setScanInterval(int mode) {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }

    @Override
    public int getScanInterval() {
        if (isReaderInit()) {
            return -6;
        }
        return -1;
    }

    private byte[] hexStringToBytes(String hexString) {
        hexString = hexString.toLowerCase();
        final byte[] byteArray = new byte[hexString.length() >> 1];
        int index = 0;
        for (int i = 0; i < hexString.length(); i++) {
            if (index > hexString.length() - 1) {
                return byteArray;
            }
            byte highDit = (byte) (Character.digit(hexString.charAt(index), 16) & 0xFF);
            byte lowDit = (byte) (Character.digit(hexString.charAt(index + 1), 16) & 0xFF);
            byteArray[i] = (byte) (highDit << 4 | lowDit);
            index += 2;
        }
        return byteArray;
    }

    @Override
    public int GetReaderType() {
        if (isReaderInit()) {
        }
        return -1;
    }

    /**
     * Returns true unconditionally, which decides the branch taken in every guarded method above.
     */
    @Override
    public boolean isReaderInit() {
        return true;
    }

    /**
     * The mode is discarded, so getQueryMode reports 0 whatever was set.
     */
    @Override
    public void setQueryMode(int mode) {

    }

    @Override
    public int getQueryMode() {
        return 0;
    }

    /**
     * The parameter object is discarded and getInventoryParameter returns null.
     */
    @Override
    public void setInventoryParameter(RfidParameter mProfile) {

    }

    @Override
    public RfidParameter getInventoryParameter() {
        return null;
    }

    /**
     * Focus and profile calls all return -1 or null and store nothing.
     */
    @Override
    public int setFocus(int mode) {
        return -1;
    }

    @Override
    public int getFocus() {
        return -1;
    }

    @Override
    public int setProfile(byte model) { //导频
        return -1;
    }

    @Override
    public byte[] getProfile() {
        return null;
    }

    /**
     * The custom region values are discarded; getCustomRegion returns null.
     */
    @Override
    public int setCustomRegion(byte mode, int startFrequency, int maxChannel, int single, int step) { //自定义频段
        return -1;
    }

    @Override
    public CustomRegionBean getCustomRegion() {
        return null;
    }

    @Override
    public boolean isConnected() {
        // This always returns false, since connectCom never establishes a connection.
        return false;
    }

    /**
     * Returns false regardless of OTG state or inventory activity.
     */
    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void scanRfid() {

    }

    /**
     * Returns null, while readTag returns an empty string, so callers must handle both.
     */
    @Override
    public String readDataByTid(String accesspassword, byte memBank, byte startAddrData, byte bcReadDataLen, byte[] bcTidCard) {
        return null;
    }

    @Override
    public void addMask(MaskClass m) {

    }

    @Override
    public void clearMask() {

    }

    /**
     * Returns 0 and discards the distance; getRange also returns 0.
     */
    @Override
    public int setRange(int range) {
        return 0;
    }

    @Override
    public int getRange() {
        return 0;
    }


}

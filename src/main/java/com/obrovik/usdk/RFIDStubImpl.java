/*
 * Fronts an RFID reader by holding one RFIDFactory backend, chosen by module name, and forwarding
 * nearly every call to it. rfidInit powers the reader through a GPIO line and opens a serial port
 * directly, without touching the backend. setModule or connectCom then builds the backend once and
 * reuses it. Until a backend exists, most forwarding methods skip the call and return a fixed
 * fallback: -1 for int results, an empty string or null for objects, false for booleans, and
 * nothing for void calls.
 */
package com.obrovik.usdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.milerio.trans.MaskClass;
import com.milerio.trans.ReaderHelp;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.impl.RFIDFactory;
import com.obrovik.usdk.impl.RFIDRodinBellImpl;
import com.obrovik.usdk.impl.RFIDRoyalRayImpl;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.util.LogUtils;
import com.milerio.trans.OtgUtils;

public class RFIDStubImpl {

    /**
     * Handed to whichever backend gets built; nothing else in this class reads it.
     */
    private final Context mContext;
    /**
     * 射频模块类型: royalRay 或 rodinBell
     */
    private String mModule = "royalRay";
    /**
     * Built lazily by setModule or connectCom and never replaced afterwards, so the module that
     * first builds it stays in force even if mModule changes later. While it is null, every
     * guarded method below takes its fallback return.
     */
    private RFIDFactory mRFIDFactory;

    public RFIDStubImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Switches the GPIO line on, sleeps 1.5 s, then opens /dev/ttyHSL0 at 115200 baud through a
     * fresh ReaderHelp, where a Connect result of 0 counts as success. A failed attempt gets one
     * retry, so a double failure blocks the calling thread for at least 2 s plus two connect
     * times. It does not create or connect mRFIDFactory.
     */
    public boolean rfidInit() throws Exception{

        OtgUtils.set53GPIOEnabled(true);
        int ffag = -1;
        ReaderHelp mHlper = new ReaderHelp();
        SystemClock.sleep(1500);
        ffag = mHlper.Connect("/dev/ttyHSL0", 115200 , 0);
        LogUtils.v("RFIDStubImpl", "open serial result:" + ffag);
        if(ffag == 0){
            return true;
        }
        // one retry after a short pause
        SystemClock.sleep(500);
        ffag = mHlper.Connect("/dev/ttyHSL0", 115200 , 0);
        if(ffag == 0){
            return true;
        }
        return false;
    }

    /**
     * Records the name but builds a backend only when none exists yet. A later call with a
     * different name changes mModule yet keeps the old backend. An unknown name leaves
     * mRFIDFactory null, so guarded calls keep returning their fallbacks.
     */
    public void setModule(String module) {
        LogUtils.v("RFIDStubImpl", "setModule:"+module);
        mModule = module;
        if(mRFIDFactory == null){
            if (TextUtils.equals(mModule, "rodinBell")) {
                       mRFIDFactory = new RFIDRodinBellImpl(mContext);
                   } else if (TextUtils.equals(mModule, "royalRay")) {
                       mRFIDFactory = new RFIDRoyalRayImpl(mContext);
                   }else {
                       mRFIDFactory = null;
                   }
        }
    }

    /**
     * namePort is ignored; the call behaves exactly like connectCom(comPort, baudrate).
     */
    public boolean connect( final  String comPort, int baudrate,  final String namePort) throws Exception {
        return connectCom(comPort, baudrate);
    }

    /**
     * Builds the backend from mModule if setModule has not. If the backend already reports a
     * connection, it returns true at once; otherwise it delegates the port open to the backend.
     * Example: mModule "royalRay" with no backend creates RFIDRoyalRayImpl and returns its
     * connectCom result.
     */
    public boolean connectCom(String comPort, int baudrate) throws Exception {
        LogUtils.v("RFIDStubImpl", "connectCom()     module："+mModule);
        if(mRFIDFactory == null) {

            if (TextUtils.equals(mModule, "rodinBell")) {
                mRFIDFactory = new RFIDRodinBellImpl(mContext);
            } else if (TextUtils.equals(mModule, "royalRay")) {
                mRFIDFactory = new RFIDRoyalRayImpl(mContext);
            } else {
                // An unrecognised module switches the GPIO line back off, the reverse of rfidInit,
                // before reporting failure.
                OtgUtils.set53GPIOEnabled(false);
                mRFIDFactory = null;
                return false;
            }
        }

        // mRFIDFactory is non-null here because the unknown-module branch has already returned.
        // Repeated connects therefore never reopen an open port.
        if(mRFIDFactory != null && mRFIDFactory.isConnected()){
            return true;
        }

        return mRFIDFactory.connectCom(comPort, baudrate);
    }

    private int mCounter = 0;
    private void sendHandlerMsg(){
        if(mHandler != null) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }
    /**
     * Bound to the main looper, so the delayed message from sendHandlerMsg is delivered on the UI
     * thread after 500 ms. handleMessage adds nothing beyond the base class.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Acts only on a backend that reports itself connected. With no backend, or a closed one, it
     * does nothing, so a second call has no effect.
     */
    public void disConnect() throws Exception {
        if(mRFIDFactory != null && mRFIDFactory.isConnected()) {
            mRFIDFactory.disConnect();
        }
    }

    public boolean isConnected() throws Exception {
        LogUtils.v("RFIDStubImpl", "isConnected");
        if(mRFIDFactory == null){
            return false;
        }
        return mRFIDFactory.isConnected();
    }

    /**
     * Raw bytes go to the backend unchanged. Here and below, -1 without a backend means no module
     * has been selected yet.
     */
    public int sendCommand(byte[] data) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.sendCommand(data);
    }

    public int cancelAccessEpcMatch() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.cancelAccessEpcMatch();
    }

    public int clearTagMask() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.clearTagMask();
    }

    /**
     * The flag byte is passed through as is; how it is read is up to the backend.
     */
    public int startInventory(byte flag) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.startInventory(flag);
    }

    /**
     * Same guard as elsewhere with the test inverted: it forwards only when a backend exists, else
     * -1.
     */
    public int stopInventory() throws Exception {
        if(mRFIDFactory != null){
            return mRFIDFactory.stopInventory();
        }
        return -1;
    }

    public int getAccessEpcMatch() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.getAccessEpcMatch();
    }

    /**
     * An empty string means no backend, not an empty version.
     */
    public String getFirmwareVersion() throws Exception {
        if(mRFIDFactory == null){
            return "";
        }
        return mRFIDFactory.getFirmwareVersion();
    }

    /**
     * Null without a backend, so callers must null-check before reading the RfidDate.
     */
    public RfidDate getFrequencyRegion() throws Exception {
        if(mRFIDFactory == null){
            return null;
        }
        return mRFIDFactory.getFrequencyRegion();
    }

    public int getInventoryBuffer() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return 0;
    }

    public int getInventoryBufferTagCount() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return 0;
    }

    public int getOutputPower() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.getOutputPower();
    }

    public int getReaderIdentifier() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return 0;
    }

    public RfidDate getReaderTemperature() throws Exception {
        if(mRFIDFactory == null){
            return null;
        }
        return mRFIDFactory.getReaderTemperature();
    }

    /**
     * The ISO 18000-6B calls here and below pass the tag UID and byte address straight through and
     * return the backend's result.
     */
    public int iso180006BInventory() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.iso180006BInventory();
    }

    public int iso180006BLockTag(byte[] uid, byte address) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.iso180006BLockTag(uid, address);
    }

    public int iso180006BQueryLockTag(byte[] uid, byte address) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.iso180006BQueryLockTag(uid, address);
    }

    public int iso180006BReadTag(byte[] uid, byte address, byte length) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.iso180006BReadTag(uid, address, length);
    }

    public int iso180006BWriteTag(byte[] uid, byte address, byte length, byte[] block) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.iso180006BWriteTag(uid, address, length, block);
    }

    /**
     * The EPC string selects the tag and accessPwd is forwarded as given; the backend interprets
     * both.
     */
    public int killTag(String epc, byte[] accessPwd) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.killTag(epc, accessPwd);
    }

    public int lockTag(String epc, byte[] accessPwd, byte lockMem, byte lockType) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.lockTag(epc, accessPwd, lockMem, lockType);
    }

    /**
     * Returns "" without a backend. mem, wordPtr and num reach the backend unchanged.
     */
    public String readTag(String epc, byte mem, byte wordPtr, byte num, byte[] pwd) throws Exception {
        if(mRFIDFactory == null){
            return "";
        }

        return mRFIDFactory.readTag(epc, mem, wordPtr, num, pwd);
    }

    public int realTimeInventory(byte flag) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return  mRFIDFactory.realTimeInventory(flag);
    }

    public int reset() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.reset();
    }

    /**
     * epcMatchLen is forwarded separately from the array, so the backend decides how the two
     * relate.
     */
    public int setAccessEpcMatch(byte epcMatchLen, byte[] epcMatch) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.setAccessEpcMatch(epcMatchLen, epcMatch);
    }

    public int setFrequencyRegion(byte maxFre, byte minFre, byte band) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.setFrequencyRegion(maxFre, minFre, band);
    }

    public int setOutputPower(byte power) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.setOutputPower(power);
    }

    /**
     * All four mask arguments go to the backend untouched.
     */
    public int setTagMask(int strong, int mode, int num, String data) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.setTagMask(strong, mode, num,data);
    }

    public int setTrigger(boolean b) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return 0;
    }

    public int setUartBaudrate(byte baudRate) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return 0;
    }

    public int setWorkAntenna(byte ant) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return 0;
    }

    public int writeTag(String epc, byte[] pwd, byte mem, byte wordPtr, byte num, byte[] data) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.writeTag(epc, pwd, mem, wordPtr, num, data);
    }

    /**
     * A callback registered before a backend exists is silently dropped and never replayed.
     * Register after setModule or connectCom.
     */
    public void registerCallback(IRfidCallback callback, int type) throws Exception {
        if(mRFIDFactory == null){
            return;
        }
        mRFIDFactory.registerCallback(callback, type);
    }

    /**
     * Unregistering without a backend does nothing, which matches the dropped registration above.
     */
    public void unregisterCallback(IRfidCallback callback, int type) throws Exception {
        if(mRFIDFactory == null){
            return;
        }
        mRFIDFactory.unregisterCallback(callback, type);
    }

    /**
     * Same rule as registerCallback: ISO 18000-6B callbacks need an existing backend or are lost.
     */
    public void tag6BCallback(ITag6BCallback callback) throws Exception {
        if(mRFIDFactory == null){
            return;
        }
        mRFIDFactory.tag6BCallback(callback);
    }

    public void cancelTag6BCallback(ITag6BCallback callback) throws Exception {
        if(mRFIDFactory == null){
            return;
        }
        mRFIDFactory.cancelTag6BCallback(callback);
    }


    public byte[] getIdentifier() throws Exception {
        if(mRFIDFactory == null){
            return null;
        }
        return mRFIDFactory.getIdentifier();
    }

    /**
     * Reads the name from the backend, not from mModule, so it returns "" until a backend is
     * built.
     */
    public String getModule() throws Exception{
        if(mRFIDFactory == null){
            return "";
        }
        return mRFIDFactory.getModule();
    }
    /**
     * Maps the backend's module name to a one-letter code. "rodinBell" gives "L", "royalRay" gives
     * "R", an empty or null name gives "unknown", and any other name gives "". Example: a backend
     * reporting "royalRay" makes this return "R".
     */
    public String getModuleFirmware() throws Exception{
        if(mRFIDFactory == null){
            return "";
        }
        String model = mRFIDFactory.getModule();
        if(TextUtils.isEmpty(model)){
            return "unknown";
        }
        if(TextUtils.equals(model, "rodinBell")){
            return "L";
        }else if(TextUtils.equals(model, "royalRay")){
            return "R";
        }
        return "";
    }

    /**
     * Both EPCs are passed as strings; the backend handles matching the old one and writing the
     * new one.
     */
    public int writeEpcString(String oldEpc, String newEpc) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.writeEpcString(oldEpc, newEpc);
    }

    /**
     * The password length travels apart from the array, as in setAccessEpcMatch.
     */
    public int writeEpc(byte accessPwdLen, byte[] accessPwd, byte[] epc) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.writeEpc(accessPwdLen, accessPwd, epc);
    }
    /**
     * Unlike writeTag, the tag is chosen by TID and the password is a string.
     */
    public int writeTagByTid(String tid, byte mem, byte wordPtr, byte[] data, String pwd)throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.writeTagByTid(tid, mem, wordPtr, data, pwd);
    }

    /**
     * No tag selector is given; mem and len go to the backend as is.
     */
    public String readTagOnce(byte mem, byte len)throws Exception {
        if(mRFIDFactory == null){
            return "";
        }
        return mRFIDFactory.readTagOnce( mem, len);
    }
    public int setScanInterval(int workTime) throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.setScanInterval(workTime);
    }
    public int getScanInterval() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return mRFIDFactory.getScanInterval();
    }
    public void setQueryMode(int value) throws Exception {
        if(mRFIDFactory == null){
            return ;
        }
        mRFIDFactory.setQueryMode(value);
    }
    public int getQueryMode() throws Exception {
        if(mRFIDFactory == null){
            return -1;
        }
        return  mRFIDFactory.getQueryMode();
    }

    /**
     * Unlike most methods here, it declares no checked exception; -1 still means no backend.
     */
    public int GetReaderType() {
        if(mRFIDFactory == null){
            return -1;
        }
        return  mRFIDFactory.GetReaderType();
    }

    public int startRead() {

        if(mRFIDFactory != null){
            return mRFIDFactory.startRead();
        }
        return -1;
    }
    public void scanRfid() {

        if(mRFIDFactory != null){
            mRFIDFactory.scanRfid();
        }
    }
    /**
     * Parameters set with no backend are dropped, and getInventoryParameter then returns null.
     */
    public void setInventoryParameter(RfidParameter parameter) {

        if(mRFIDFactory != null){
            mRFIDFactory.setInventoryParameter(parameter);
        }
    }
    public RfidParameter getInventoryParameter() {

        if(mRFIDFactory != null){
            return mRFIDFactory.getInventoryParameter();
        }

        return null;
    }
    public String getDeviceId() {
        if(mRFIDFactory != null){
            return mRFIDFactory.getDeviceId();
        }
        return "";
    }
    public int setCustomRegion(byte primaryFreq,int start, int  end, int space, int baseFreq) {
        if(mRFIDFactory != null){
            return mRFIDFactory.setCustomRegion(primaryFreq, start, end, space, baseFreq);
        }
        return -1;
    }
    public CustomRegionBean getCustomRegion() {
        if(mRFIDFactory != null){
            return mRFIDFactory.getCustomRegion();
        }
        return null;
    }
    public byte[] getProfile() {
        if(mRFIDFactory != null){
            return mRFIDFactory.getProfile();
        }
        return null;
    }
    public int setProfile(byte profile) {
        if(mRFIDFactory != null){
            return mRFIDFactory.setProfile(profile);
        }
        return -1;
    }
    public void addMask(MaskClass mc){
        if(mRFIDFactory != null){
            mRFIDFactory.addMask(mc);
        }
    }
    public void clearMask(){
        if(mRFIDFactory != null){
            mRFIDFactory.clearMask();
        }
    }
    /**
     * Without a backend this returns null, not the "" that readTag returns, so callers need both
     * checks.
     */
    public String readDataByTid( String tid, byte bank, byte ptr, byte num, byte[] pw){
        if(mRFIDFactory != null){
           return mRFIDFactory.readDataByTid(tid,bank,ptr,num,pw);
        }
        return null;
    }

    public int fastSwitchAntInventory(byte totalRoundCount, byte mode, byte ant, byte ant1, byte ant2, byte ant3, byte ant4, byte ant5, byte ant6, byte ant7) throws Exception {
        return 0;
    }
    public int setFocus( int  offState) {
        if(mRFIDFactory != null){
            return mRFIDFactory.setFocus(offState);
        }
        return -1;
    }
    public int getFocus() {
        if(mRFIDFactory != null){
            return mRFIDFactory.getFocus();
        }
        return -1;
    }
    /**
     * False both when no backend exists and when the backend reports the reader not live.
     */
    public boolean isLive()  {
        if(mRFIDFactory != null){
            return mRFIDFactory.isLive();
        }
        return false;
    }
    public int setRange( int state) {
        if(mRFIDFactory != null){
            return mRFIDFactory.setRange(state);
        }
        return -1;
    }
    public int getRange()  {
        if(mRFIDFactory != null){
            return mRFIDFactory.getRange();
        }
        return -1;
    }
}

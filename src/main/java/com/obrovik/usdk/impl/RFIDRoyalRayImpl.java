/*
 * Adapts a serial RFID reader, driven through the ReaderHelp library, to the RFIDFactory
 * interface. connectCom must succeed first: it powers the port through OtgUtils, opens the link,
 * sets default inventory settings and installs the inner tag callback. Most other methods check
 * isReaderInit first and return -1, null or an empty string if it fails. Inventory settings live
 * in the library's ReaderParameter, so each setter reads it, changes some fields and writes it
 * back, and startInventory picks the inventory type from the query mode. Tags found during a read
 * go from the library into TagCallbackImpl, which passes them to the registered static listeners.
 */
package com.obrovik.usdk.impl;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.milerio.trans.MaskClass;
import com.milerio.trans.ReadTag;
import com.milerio.trans.ReaderHelp;
import com.milerio.trans.ReaderParameter;
import com.milerio.trans.TagCallback;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.util.ConvertUtils;
import com.obrovik.usdk.util.LogUtils;
import com.milerio.trans.OtgUtils;
import com.obrovik.usdk.util.StringTool;

public class RFIDRoyalRayImpl implements RFIDFactory {

    private static final String TAG = "RFIDRoyalRayImpl";
    /**
     * Static, so every instance of this class delivers inventory results to the same listener, and
     * the last registerCallback call wins.
     */
    private static IRfidCallback mIRfidCallback;
    /**
     * Static like mIRfidCallback; it receives the EPC of each tag that TagCallbackImpl gets,
     * alongside the main listener.
     */
    private static ITag6BCallback mITag6BCallback;
    private final Context mContext;
    /**
     * Gates the private log helper; when false, none of the log(...) calls write anything.
     */
    private boolean isDebug = true;
    private ReaderHelp mReaderHelp;
    /**
     * Written by connectCom and disConnect and read by isReaderInit; volatile so that a change
     * made on one thread is seen on others.
     */
    private volatile boolean isConnected = false;
    private TagCallbackImpl mTagCallback = new TagCallbackImpl();
    /**
     * Hex text with spaces removed, set by setAccessEpcMatch and cleared by cancelAccessEpcMatch;
     * getAccessEpcMatch reports only whether it is non-empty.
     */
    private String mMatchEPC = "";
    /**
     * Query mode read by startInventory: 0 selects IvtType 0, 1 selects IvtType 1 with an extra
     * memory read, 2 selects IvtType 2; any other value leaves IvtType as the reader has it.
     */
    private int mixQuery = 0;
    /**
     * Passed unchanged as the third argument of ReaderHelp.Connect on each connect attempt.
     */
    private int logswitch = 1;


    public RFIDRoyalRayImpl(Context context) {
        mContext = context;
    }


    public byte getReadId() {
        return 0;
    }

    @Override
    public int reset() {
        return 0;
    }

    @Override
    public boolean setOtgEnable(boolean flag) {
        return OtgUtils.set53GPIOEnabled(flag);
    }

    /**
     * Both conditions are needed: disConnect clears only the flag and keeps mReaderHelp, so a
     * reader that was closed still counts as not ready.
     */
    @Override
    public boolean isReaderInit() {
        return mReaderHelp != null && isConnected;
    }

    /**
     * Powers the port, waits 1.5 s for it to come up, then tries to connect at most twice, with
     * 500 ms between the tries. Each call builds a new ReaderHelp. On success the default
     * inventory settings are written before the callback is set and the flag is raised, so a read
     * started right after this returns already has IvtType 0, session 0 and Q value 4.
     */
    @Override
    public boolean connectCom(String comDevice, int baudrate) {
        setOtgEnable(true);
        SystemClock.sleep(1500L);
        mReaderHelp = new ReaderHelp();
        int iRet = mReaderHelp.Connect(comDevice, baudrate, logswitch);

        log("connectCom:  port:" + comDevice + "   baud == " + baudrate + "    iRet == " + iRet);


        // A nonzero status gets one more attempt. If the second attempt also fails, the method
        // falls through and returns false.
        if (iRet != 0) {
            SystemClock.sleep(500);
            iRet = mReaderHelp.Connect(comDevice, baudrate, logswitch);
        }

        if (iRet == 0) {
            ReaderParameter Parameter = mReaderHelp.GetInventoryPatameter();
            Parameter.IvtType = 0;
            Parameter.Session = 0;
            Parameter.QValue = 4;
            mReaderHelp.SetInventoryPatameter(Parameter);
            mReaderHelp.SetCallBack(mTagCallback);

            isConnected = true;
            return true;
        } else {
            log("      connectCom() --> false");
        }
        isConnected = false;
        return false;
    }

    /**
     * An exception from DisConnect is caught and printed, so the 1.5 s wait, the power-off and the
     * clearing of the flag still happen even if closing the link fails.
     */
    @Override
    public void disConnect() {
        log("disConnect()  ");
        try {
            if (mReaderHelp != null) {
                int iRet = mReaderHelp.DisConnect();
                log("disConnect:" + iRet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SystemClock.sleep(1500);
        setOtgEnable(false);
        isConnected = false;
    }

    @Override
    public boolean isConnected() {
        log("isConnected:" + isConnected);
        return isConnected;
    }

    @Override
    public int sendCommand(byte[] btaSend) {
        if (!isReaderInit()) return -1;
        String s = StringTool.byteArrayToString(btaSend, 0, btaSend.length);
        log("sendCommand:" + s);

        if (!isReaderInit()) return -1;
        return -1;
    }

    @Override
    public int setAccessEpcMatch(byte btMatchLen, byte[] btMatchEpc) {
        if (!isReaderInit()) return -1;
        try {
            mMatchEPC = StringTool.byteArrayToString(btMatchEpc, 0, btMatchLen).replaceAll(" ", "");
            log("setAccessEpcMatch：" + mMatchEPC);
        } catch (Exception e) {
            e.printStackTrace();

            return -2;
        }

        return 0;
    }

    @Override
    public int cancelAccessEpcMatch() {
        log("cancelAccessEpcMatch");

        if (!isReaderInit()) return -1;
        mMatchEPC = "";
        return 0;
    }

    /**
     * Setting MaskLen to 0 turns off the inventory mask. MaskAdr, MaskData and MaskMem keep their
     * old values until setTagMask or setInventoryParameter changes them.
     */
    @Override
    public int clearTagMask() {
        if (!isReaderInit()) return -1;

        ReaderParameter readerParameter = mReaderHelp.GetInventoryPatameter();
        readerParameter.MaskLen = 0;
        mReaderHelp.SetInventoryPatameter(readerParameter);
        return 0;
    }

    /**
     * Builds the inventory settings from the query mode and the session, stores them in the
     * reader, then returns the status of StartRead. Tags then come in through TagCallbackImpl. The
     * reader must be ready, or -1 is returned before anything is changed.
     */
    @Override
    public int startInventory(byte session) {
        log("startInventory, btSession:" + session);
        if (!isReaderInit()) {
            return -1;
        }
        ReaderParameter Parameter = mReaderHelp.GetInventoryPatameter();
        // In mode 1 the reader also reads 6 words from word 0 of memory bank 2, which is TID in
        // the Gen2 numbering, as the log text says.
        if (mixQuery == 1) {
            log("startInventory()  混合查询TID");
            Parameter.IvtType = 0x01;
            Parameter.Memory = 0x02;
            Parameter.WordPtr = 0;
            Parameter.Length = 0x06;
        } else if (mixQuery == 0) {
            log("startInventory()  查询EPC");
            Parameter.IvtType = 0;
        } else if (mixQuery == 2) {
            log("startInventory()  查询EPC");
            Parameter.IvtType = 2;
        }


        // session 4 is passed on to the reader as -1
        if (session == (byte) 4) {
            session = (byte) 0xff;
        }
        // The cast sign-extends, so the 0xff byte set above becomes the int -1, while sessions 0
        // to 3 pass through as 0 to 3.
        Parameter.Session = (int) session;

        mReaderHelp.SetInventoryPatameter(Parameter);
        return mReaderHelp.StartRead();
    }

    /**
     * Returns 0 as soon as StopRead has been called. The end of the read is reported later through
     * StopReadCallBack.
     */
    @Override
    public int stopInventory() {
        if (isReaderInit()) {
            LogUtils.v(TAG, "stopInventory===============>stop");
            mReaderHelp.StopRead();
            return 0;
        }
        return -1;
    }

    @Override
    public int getAccessEpcMatch() {
        if (!TextUtils.isEmpty(mMatchEPC)) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public String getFirmwareVersion() {
        if (isReaderInit()) {
            log("getFirmwareVersion");

            try {
                byte[] ReaderType = new byte[2];
                byte[] dmaxfre = new byte[1];
                byte[] dminfre = new byte[1];
                byte[] power = new byte[1];
                byte[] ScanTime = new byte[1];
                int iRet = mReaderHelp.GetReaderInformation(ReaderType, dmaxfre, dminfre, power, ScanTime);
                if (iRet == 0) {
                    String major = String.valueOf(ReaderType[0]);
                    int majorLength = major.length();

                    String minor = String.valueOf(ReaderType[1]);
                    int minorLength = minor.length();


                    return major + "." + minor;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public RfidDate getFrequencyRegion() {
        if (isReaderInit()) {
            log("getFirmwareVersion");

            try {
                byte[] version = new byte[2];
                byte[] power = new byte[1];
                byte[] band = new byte[1];
                byte[] maxFre = new byte[1];
                byte[] minFre = new byte[1];
                int iRet = mReaderHelp.GetReaderInformation(version, power, band, maxFre, minFre);
                if (iRet == 0) {
                    RfidDate pRfidDate = new RfidDate();
                    pRfidDate.setbtRegion(band[0]);
                    pRfidDate.setbtWorkAntenna((byte) 0xAA);
                    pRfidDate.setbtFrequencyStart(minFre[0]);
                    pRfidDate.setbtFrequencyEnd(maxFre[0]);
                    return pRfidDate;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public RfidDate getReaderTemperature() {
        if (isReaderInit()) {
            try {
                String temperature = mReaderHelp.GetRFIDTempreture();
                log("getReaderTemperature:" + temperature);
                if (!TextUtils.isEmpty(temperature)) {
                    RfidDate mRfidDate = new RfidDate();
                    if (temperature.startsWith("-")) {
                        mRfidDate.setbtPlusMinus((byte) 0);
                    } else {
                        mRfidDate.setbtPlusMinus((byte) 1);
                    }
                    mRfidDate.setbtTemperature(Byte.parseByte(temperature));
                    return mRfidDate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int iso180006BInventory() {
        log("iso180006BInventory()");

        if (!isReaderInit()) return -1;
        ReaderParameter readerParameter = mReaderHelp.GetInventoryPatameter();
        readerParameter.IvtType = 5;
        mReaderHelp.SetInventoryPatameter(readerParameter);
        SystemClock.sleep(100);

        log("iso180006BInventory()     StartRead)()");

        return mReaderHelp.StartRead();
    }

    @Override
    public int iso180006BLockTag(byte[] epc, byte flag) {
        log("iso180006BLockTag()");
        if (!isReaderInit()) return -1;
        int iRet = -1;
        // Up to five tries; the loop stops on the first 0 status, otherwise the status of the last
        // try is returned. The other 6B calls below retry in the same way.
        for (int i = 0; i < 5; i++) {
            iRet = mReaderHelp.Lock_6B(flag, epc);
            if (iRet == 0) {
                break;
            }
        }
        return iRet;
    }


    @Override
    public int iso180006BQueryLockTag(byte[] epc, byte flag) {
        log("iso180006BQueryLockTag()");
        if (!isReaderInit()) return -1;
        int iRet = -1;
        byte[] status = new byte[1];
        for (int i = 0; i < 5; i++) {
            // Only the status code is returned; the lock state written into status is not passed
            // back to the caller.
            iRet = mReaderHelp.CheckLock_6B(flag, epc, status);
            if (iRet == 0) {
                break;
            }
        }
        return iRet;
    }

    @Override
    public int iso180006BReadTag(byte[] epc, byte flag, byte Address) {
        log("iso180006BInventory()");
        if (!isReaderInit()) return -1;
        int iRet = -1;
        // The buffer size treats Address as unsigned: a value of (byte) 0x80 gives 128 bytes. The
        // data read into it is not returned, only the status.
        byte[] readData = new byte[0xff & Address];
        for (int i = 0; i < 5; i++) {
            iRet = mReaderHelp.ReadData_6B(flag, epc, Address, readData);
            if (iRet == 0) {
                break;
            }
        }
        return iRet;
    }

    @Override
    public int iso180006BWriteTag(byte[] epc, byte flag, byte Address, byte[] writeData) {
        if (!isReaderInit()) return -1;
        int iRet = -1;
        for (int i = 0; i < 5; i++) {
            iRet = mReaderHelp.WriteData_6B(flag, epc, Address, writeData);
            log("WriteData_6B:" + iRet);
            if (iRet == 0) {
                break;
            }
        }
        return iRet;
    }


    @Override
    public int killTag(String accessCode, byte[] password) {
        if (isReaderInit()) {
            if (TextUtils.isEmpty(accessCode)) {
                return 0x41;
            }
            byte[] epcBytes = StringTool.hexStringToBytes(accessCode);
            byte btWordCnt = (byte) (epcBytes.length / 2);
            byte[] btArrErrorCode = new byte[1];
            int iRet = mReaderHelp.Kill_G2(btWordCnt, epcBytes, password, btArrErrorCode);
            log("killTag:" + iRet);

            if (iRet == 0xfc) {
                iRet = btArrErrorCode[0];
            }
            return iRet;
        }
        return -1;
    }

    @Override
    public int lockTag(String epc, byte[] pwd, byte memBank, byte lockTyp) {
        if (!isReaderInit()) return -1;

        byte[] epcBytes = StringTool.hexStringToBytes(epc);
        byte btWordCnt = (byte) (epcBytes.length / 2);

        byte[] btArrErrorCode = new byte[2];
        int iRet = mReaderHelp.Lock_G2(btWordCnt, epcBytes, memBank, lockTyp, pwd, btArrErrorCode);
        if (iRet == 0xfc) {
            iRet = btArrErrorCode[0];
        }
        log("lockTag:" + iRet);
        return iRet;
    }

    @Override
    public int writeTag(String epc, byte[] password, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] writeData) {
        if (isReaderInit()) {
            if (TextUtils.isEmpty(epc)) {
                return 0x41;
            }


            String value = ConvertUtils.bytesToHexString(writeData);
            String pwd = ConvertUtils.bytesToHexString(password);
            int iRet = mReaderHelp.WriteData_G2(value, epc, btMemBank, btWordAdd, pwd);
            log("writeTag:" + iRet);
            return iRet;
        }
        return -1;
    }

    @Override
    public String readTag(String epcId, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] password) {
        String pwd = ConvertUtils.bytesToHexString(password);
        log("readTag：" + pwd + ", btMemBank:" + btMemBank + ", btWordAdd:" + btWordAdd + ", epc:" + mMatchEPC + ", btWordCnt:" + btWordCnt);
        if (isReaderInit()) {
            try {
                return mReaderHelp.ReadData_G2(epcId, btMemBank, btWordAdd, btWordCnt, pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public int realTimeInventory(byte session) {
        return startInventory((byte) 1);
    }

    @Override
    public int setFrequencyRegion(byte btRegion, byte btStartRegion, byte btEndRegion) {
        if (isReaderInit()) {
            log("setFrequencyRegion btRegion:" + btRegion + ", btStartRegion:" + btStartRegion + ", btEndRegion:" + btEndRegion);
            try {
                int iRet = mReaderHelp.SetRegion(btRegion, btEndRegion, btStartRegion);

                log("setFrequencyRegion:" + iRet);

                return iRet;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public void setQueryMode(int mixQuery) {
        this.mixQuery = mixQuery;
    }

    @Override
    public int getQueryMode() {
        log("getQueryMode");
        return mixQuery;
    }

    @Override
    public String getModule() {
        return "royalRay";
    }

    @Override
    public int GetReaderType() {
        if (!isReaderInit()) return -1;
        return mReaderHelp.GetReaderType();
    }

    @Override
    public byte[] getIdentifier() {
        return new byte[12];
    }

    @Override
    public int setTagMask(int masktype, int pos, int len, String matchPattern) {
        if (!isReaderInit()) {
            return -1;
        }
        if (matchPattern.length() % 2 != 0) {
            Log.e(TAG, "setTagMask: 字符串的长度不是2的倍数");
            return -3; //字符串的长度不是2的倍数
        }
        if (len != matchPattern.length() * 4) {
            Log.e(TAG, "setTagMask: 设定的掩码长度和字符串长度关系不匹配");
            return -2; // 设定的掩码长度和字符串长度关系不匹配
        }
        ReaderParameter readerParameter = mReaderHelp.GetInventoryPatameter();
        // Splits pos into two address bytes through its hex text. For example pos 0x123 gives
        // "123", so MSB "1" becomes 1 and LSB "23" becomes 0x23; pos 32 gives "20", so MSB is 0
        // and LSB is 32.
        String s = Integer.toHexString(pos);
        byte btMaskAdrMSB, btMaskAdrLSB;
        if (s.length() <= 2) {
            btMaskAdrMSB = 0;
            btMaskAdrLSB = (byte) pos;
        } else {
            String msbHex = s.substring(0, s.length() - 2);
            btMaskAdrMSB = (byte) Integer.parseInt(msbHex, 16);
            String lsbHex = s.substring(s.length() - 2);
            btMaskAdrLSB = (byte) Integer.parseInt(lsbHex, 16);
        }
        readerParameter.MaskAdr = new byte[]{btMaskAdrMSB, btMaskAdrLSB};
        readerParameter.MaskLen = (byte) len;
        readerParameter.MaskData = hexStringToBytes(matchPattern);
        readerParameter.MaskMem = (byte) masktype;


        mReaderHelp.SetInventoryPatameter(readerParameter);
        return 0;
    }

    /**
     * Packs each pair of hex digits into one byte, high digit first: "e2a1" gives 0xe2 and 0xa1.
     * The loop ends early through the index check once every pair is used. The input must have
     * even length, which setTagMask checks before calling this.
     */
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
    public int setOutputPower(byte btValue) {
        if (isReaderInit()) {
            int iRet = mReaderHelp.SetRfPower(btValue);
            log("setOutputPower:" + btValue + ", iRet:" + iRet);
            return iRet;
        }


        return -1;
    }

    @Override
    public int getOutputPower() {
        if (isReaderInit()) {
            log("getOutputPower");

            {
                byte btVersionInfo[] = new byte[2];
                byte btReadId[] = new byte[1];
                byte btPowerDbm[] = new byte[1];
                byte btFreqEx[] = new byte[1];
                byte btFreqMs[] = new byte[1];

                int iRet = mReaderHelp.GetReaderInformation(btVersionInfo, btReadId, btPowerDbm, btFreqEx, btFreqMs);
                log("getOutputPower:" + iRet);

                if (iRet == 0) {
                    return btReadId[0];
                } else if (iRet < 0) {
                    return iRet;
                }
            }
        }
        return -1;
    }

    @Override
    public void registerCallback(IRfidCallback iRfidCallback, int readerId) {
        if (iRfidCallback == null) {
            return;
        }
        mIRfidCallback = iRfidCallback;
    }

    @Override
    public void unregisterCallback(IRfidCallback iRfidCallback, int readerId) {
        try {
            if (iRfidCallback == null) {
                return;
            }

            if (mIRfidCallback == iRfidCallback) {
                mIRfidCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tag6BCallback(ITag6BCallback iTag6BCallback) {
        if (iTag6BCallback == null) {
            return;
        }
        mITag6BCallback = iTag6BCallback;
    }

    @Override
    public void cancelTag6BCallback(ITag6BCallback iTag6BCallback) {

        try {
            if (iTag6BCallback == null) {
                return;
            }

            if (mITag6BCallback == iTag6BCallback) {
                mITag6BCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void log(String log) {
        if (isDebug) {
            LogUtils.v(TAG, log);
        }
    }

    @Override
    public int writeEpcString(String oldEpc, String newEpc) {
        if (isReaderInit()) {
            int iRet = mReaderHelp.WriteEPC_G2(oldEpc, newEpc);
            log("WriteEPC_G2_String:" + iRet);
            return iRet;
        }
        return -1;
    }

    @Override
    public int writeEpc(byte btWordCnt, byte[] oldEPC, byte[] btArrAryPassWord) {
        if (isReaderInit()) {
            byte[] btArrErrorCode = new byte[1];
            int iRet = mReaderHelp.WriteEPC_G2((byte) (oldEPC.length / 2), oldEPC, btArrAryPassWord, btArrErrorCode);
            log("WriteEPC_G2:" + iRet);
            if (iRet == 0xfc) {
                return btArrErrorCode[0];
            }
            return iRet;
        }
        return -1;
    }

    @Override
    public int writeTagByTid(String tid, byte memBank, byte wordPtr, byte[] accessCode, String value) {
        if (isReaderInit()) {
            int iRet = mReaderHelp.WriteDataByTID(tid, memBank, wordPtr, accessCode, value);
            log("writeTagByTid:" + iRet);
            return iRet;
        }
        return -1;
    }

    @Override
    public String readTagOnce(byte memBank, byte flag) {
        if (isReaderInit()) {
            String readData = mReaderHelp.InventorySingle_G2(memBank, flag);
            log("readTagOnce result :" + readData);
            return readData;
        }
        return null;
    }


    @Override
    public int setScanInterval(int interval) {
        if (!isReaderInit()) {
            return -1;
        }
        if (interval < 0 || interval > 200) {
            return -102;
        }
        ReaderParameter Parameter = mReaderHelp.GetInventoryPatameter();
        Parameter.Interval = interval;
        mReaderHelp.SetInventoryPatameter(Parameter);
        return 0;
    }

    @Override
    public int getScanInterval() {
        if (isReaderInit()) {
            ReaderParameter Parameter = mReaderHelp.GetInventoryPatameter();
            return Parameter.Interval;
        }
        return -1;
    }

    @Override
    public int startRead() {
        if (isReaderInit()) {
            return mReaderHelp.StartRead();
        }
        return -1;
    }

    @Override
    public void scanRfid() {
        if (isReaderInit()) {
            mReaderHelp.ScanRfid();
        }
    }

    @Override
    public void setInventoryParameter(RfidParameter it) {
        if (isReaderInit()) {
            ReaderParameter readerParameter = mReaderHelp.GetInventoryPatameter();
            if (it.Antenna != -100) {
                readerParameter.Antenna = it.Antenna;
            }
            if (it.IvtType != -100) {
                readerParameter.IvtType = it.IvtType;
            }
            if (it.Interval != -100) {
                readerParameter.Interval = it.Interval;
            }
            if (it.Length != -100) {
                readerParameter.Length = it.Length;
            }
            if (it.ComAddr != -100) {
                readerParameter.ComAddr = it.ComAddr;
            }
            if (it.MaskLen != -100) {
                readerParameter.MaskLen = it.MaskLen;
            }
            if (it.MaskMem != -100) {
                readerParameter.MaskMem = it.MaskMem;
            }
            if (it.Memory != -100) {
                readerParameter.Memory = it.Memory;
            }
            if (!it.Password.equals("00000000")) {
                readerParameter.Password = it.Password;
            }
            if (it.QValue != -100) {
                readerParameter.QValue = it.QValue;
            }
            if (it.ScanTime != -100) {
                readerParameter.ScanTime = it.ScanTime;
            }
            if (it.Session != -100) {
                readerParameter.Session = it.Session;
            }
            if (it.WordPtr != -100) {
                readerParameter.WordPtr = it.WordPtr;
            }
            if (it.MaskAdr != null) {
                readerParameter.MaskAdr = it.MaskAdr;
            }
            if (it.MaskData != null) {
                readerParameter.MaskData = it.MaskData;
            }
            mReaderHelp.SetInventoryPatameter(readerParameter);
        }
    }

    @Override
    public RfidParameter getInventoryParameter() {

        if (isReaderInit()) {
            ReaderParameter Parameter = mReaderHelp.GetInventoryPatameter();
            if (Parameter != null) {
                RfidParameter rfidPrameter = new RfidParameter();

                rfidPrameter.MaskData = Parameter.MaskData;
                rfidPrameter.WordPtr = Parameter.WordPtr;
                rfidPrameter.Session = Parameter.Session;
                rfidPrameter.MaskAdr = Parameter.MaskAdr;
                rfidPrameter.ScanTime = Parameter.ScanTime;
                rfidPrameter.QValue = Parameter.QValue;
                rfidPrameter.Password = Parameter.Password;
                rfidPrameter.Memory = Parameter.Memory;
                rfidPrameter.MaskMem = Parameter.MaskMem;
                rfidPrameter.MaskLen = Parameter.MaskLen;
                rfidPrameter.ComAddr = Parameter.ComAddr;
                rfidPrameter.Length = Parameter.Length;
                rfidPrameter.Interval = Parameter.Interval;
                rfidPrameter.IvtType = Parameter.IvtType;
                rfidPrameter.Antenna = Parameter.Antenna;


                return rfidPrameter;
            }
        }

        return null;
    }

    @Override
    public String getDeviceId() {
        if (isReaderInit()) {
            return mReaderHelp.GetDeviceID();
        }
        return "";
    }

    @Override
    public int setCustomRegion(byte band, int FreSpace, int FreNum, int StartFre, int CFre) {
        if (isReaderInit()) {
            return mReaderHelp.SetCustomRegion(band, FreSpace, FreNum, StartFre, CFre);
        }
        return -1;
    }

    @Override
    public CustomRegionBean getCustomRegion() {
        if (isReaderInit()) {
            CustomRegionBean mCustomFrequencyBean = new CustomRegionBean();
            int errorCode = mReaderHelp.GetCustomRegion(mCustomFrequencyBean.band, mCustomFrequencyBean.FreSpace, mCustomFrequencyBean.FreNum, mCustomFrequencyBean.StartFre);
            if (errorCode != 0) {
                log("getCustomRegion fail:" + errorCode);
                return null;
            }
            return mCustomFrequencyBean;
        }
        return null;
    }

    @Override
    public byte[] getProfile() {
        if (isReaderInit()) {
            // One-byte buffer that GetProfile fills; the buffer itself is returned on a 0 status,
            // otherwise null.
            byte[] Profile = new byte[1];
            int iRet = mReaderHelp.GetProfile(Profile);
            if (iRet == 0) {
                return Profile;
            }
        }
        return null;
    }

    @Override
    public int setProfile(byte profile) {
        if (isReaderInit()) {
            return mReaderHelp.SetProfile(profile);
        }
        return -1;
    }

    @Override
    public void addMask(MaskClass mc) {
        if (isReaderInit()) {
            mReaderHelp.AddMaskList(mc);
        }
    }

    @Override
    public void clearMask() {
        if (isReaderInit()) {
            mReaderHelp.ClearMaskList();
        }
    }

    @Override
    public String readDataByTid(String TID, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] pwd) {
        if (isReaderInit()) {
            return mReaderHelp.ReadDataByTID(TID, btMemBank, btWordAdd, btWordCnt, pwd);
        }
        return null;


    }

    @Override
    public int setFocus(int n) {
        if (isReaderInit()) {
            byte[] value = new byte[1];
            value[0] = (byte) n;
            return mReaderHelp.SetCfgParameter((byte) 0x00, (byte) 0x08, value, 1);
        }
        return -1;
    }

    @Override
    public int getFocus() {
        if (isReaderInit()) {
            byte[] Value = new byte[250];
            int[] Len = new int[1];
            // The read counts only when the call succeeds and reports exactly one byte. The byte
            // comes back signed, so values from 128 to 255 are returned as negative numbers.
            if (mReaderHelp.GetCfgParameter((byte) 0x08, Value, Len) == 0 && Len[0] == 0x01) {
                return Value[0];
            }
        }
        return -1;
    }

    @Override
    public boolean isLive() {
        if (isReaderInit()) {
            return mReaderHelp.GetReaderInformation(new byte[2], new byte[1], new byte[1], new byte[1], new byte[1]) == 0;
        }
        return false;
    }

    @Override
    public int setRange(int range) {
        if (isReaderInit()) {
            byte[] Value = new byte[4];
            Value[3] = (byte) range;
            return mReaderHelp.SetCfgParameter((byte) 0x00, (byte) 0x10, Value, 4);
        }
        return -1;
    }

    @Override
    public int getRange() {
        if (isReaderInit()) {
            byte[] Value = new byte[250];
            int[] Len = new int[1];
            // Requires a four-byte reply and reads the last byte as unsigned, so a range of 200
            // stored as (byte) 200 comes back as 200 and not -56.
            if (mReaderHelp.GetCfgParameter((byte) 0x10, Value, Len) == 0 && Len[0] == 0x04) {
                return Value[3] & 0xFF;
            }
        }
        return -1;
    }

    private byte getOperateCode(int errorCode) {
        switch (errorCode) {
            case 1:
            case 251:
                return 0x36;
            case 0:
                return 0x10;
            case 5:
            case 0xFC:
                return 0x40;
            case 9:
            case 10:
                return 0x5C;

            default:
                return 0x41;
        }
    }

    /**
     * Receives the library's read events once connectCom has installed it, and sends them on to
     * whichever static listeners are set at that moment.
     */
    private class TagCallbackImpl implements TagCallback {

        @Override
        public void tagCallback(ReadTag readTag) {
            log("tagCallback:" + readTag.epcId + ", " + readTag.memId + ", " + readTag.antId + ", " + readTag.rssi + ", " + readTag.phase);
            try {
                // A missing memory value becomes an empty string before it goes to the listener;
                // the RSSI is sent as decimal text.
                if (readTag.memId == null) {
                    readTag.memId = "";
                }
                if (mIRfidCallback != null) {
                    mIRfidCallback.onInventoryTag(readTag.epcId, readTag.memId, readTag.rssi + "");
                }
                if (mITag6BCallback != null) {
                    mITag6BCallback.onInventory6BTag(readTag.epcId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void StopReadCallBack() { //结束回调
            log("===============>StopReadCallBack");

            try {
                if (mIRfidCallback != null) {
                    mIRfidCallback.onInventoryTagEnd();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

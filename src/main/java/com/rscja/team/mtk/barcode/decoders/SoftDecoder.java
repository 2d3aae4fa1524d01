/*
 * Wraps a decode engine as a singleton BarcodeDecoder. open initialises the service in a private
 * working directory, registers ScanCallback and prepares the scan LED, and startScan and stopScan
 * then drive scanning. Engine events arrive in ScanCallback, which splits a success buffer into an
 * AIM ID and barcode bytes, times the decode from the last startScan, and posts a Message to a
 * main-looper Handler. The Handler turns each message code into a BarcodeEntity carrying result
 * and error codes and hands it to the registered DecodeCallback. The scanning flag is shared by
 * startScan, stopScan, close and the engine callback, while the remaining public methods pass
 * settings, symbology lists and firmware paths straight to the engine or service.
 */
package com.rscja.team.mtk.barcode.decoders;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dawn.decoderapijni.ServiceTools;
import com.dawn.decoderapijni.SoftEngine;
import com.dawn.decoderapijni.bean.AttrHelpBean;
import com.dawn.decoderapijni.bean.CodeEnableBean;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.barcode.BarcodeSymbolUtility;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.team.mtk.barcode.symbol.SymbolRegistry;
import com.rscja.team.mtk.utility.LogUtility_mtk;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoftDecoder extends BarcodeDecoder {
    /**
     * Single shared instance, created lazily by getSharedInstance; volatile so the double-checked
     * lock publishes a fully built object.
     */
    private static volatile SoftDecoder instance;

    private String tag = "DL2DSoftDecoder";
    /**
     * Receives every entity the handler builds; while null, results are only logged and then
     * dropped.
     */
    private BarcodeDecoder.DecodeCallback callback = null;
    /**
     * True between a successful startScan and the next engine callback, stopScan or close; it is
     * written from the engine callback as well as from callers, hence atomic.
     */
    private AtomicBoolean scanning = new AtomicBoolean(false);
    /**
     * Start time of the current scan, reset by each startScan; success results report milliseconds
     * elapsed from here.
     */
    private long scanStartTime = System.currentTimeMillis();
    /**
     * Obtained once in open and reused by later opens; stays null if the manager returns none, and
     * every use checks for that.
     */
    private ScanLed scanLed = null;

    private SoftDecoder() {
    }

    @Override
    public void close() {
        LogUtility_mtk.myLogDebug(tag, "close()");
        // Shuts the service down first, then clears the open and scanning flags; the LED is freed
        // but its reference kept, so the next open calls init on the same object.
        ServiceTools.getInstance().deInit();
        setOpen(false);
        scanning.set(false);
        if (scanLed != null) {
            scanLed.free();
        }
    }

    public void calibrateFocus() {
        LogUtility_mtk.myLogDebug(tag, "setFocusDecodeCalibration");
        SoftEngine.getInstance().setFocusDecodeCalibration();
    }

    @Override
    public String getDecoderSVersionInfo() {
        LogUtility_mtk.myLogDebug(tag, "getDecoderSVersionInfo()");
        return SoftEngine.getInstance().getDecodeVersion();
    }

    /**
     * 初始化
     */
    @Override
    public boolean open(Context mContext) {
        // getDir creates the private "nlscan" directory if it is missing, and its absolute path
        // becomes the service's working directory.
        File filesDir = mContext.getDir("nlscan", Context.MODE_PRIVATE);
        String workDir = filesDir.getAbsolutePath();
        ServiceTools.getInstance().startInit(mContext, workDir);
        LogUtility_mtk.myLogDebug(tag, "open() result=true");
        // Marked open without checking the init outcome, and the method returns true in every
        // case.
        setOpen(true);

        // Registered after init so engine events from now on reach ScanCallback; each open sets a
        // new callback object.
        SoftEngine.getInstance().setScanningCallback(new ScanCallback());

        if (scanLed == null) {
            scanLed = ScanLedManage.getInstance().getScanLed();
        }

        if (scanLed != null) {
            scanLed.init(mContext);
        }
        return true;
    }

    @Override
    public void setDecodeCallback(BarcodeDecoder.DecodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setTimeOut(int timeout) {
        LogUtility_mtk.myLogDebug(tag, "setTimeOut()  timeOut=" + timeout);
        // Converts seconds to milliseconds for the engine, e.g. 5 becomes 5000.
        SoftEngine.getInstance().setScanTimeout(timeout * 1000);
    }

    @Override
    public boolean startScan() {
        // A scan already in progress is only logged; the new start still goes ahead.
        if (scanning.get()) {
            LogUtility_mtk.myLogDebug(tag, "startScan()  还在扫描中");
        }
        // Stamped before the start call, so decodeTime also covers the time the engine takes to
        // start.
        scanStartTime = System.currentTimeMillis();
        boolean result = ServiceTools.getInstance().startScan();
        LogUtility_mtk.myLogDebug(tag, "startScan()  result=" + result);
        // scanning becomes true only when the service accepts the start; a refused start leaves it
        // unchanged.
        if (result) {
            scanning.set(true);
        }
        return result;
    }

    @Override
    public void stopScan() {
        LogUtility_mtk.myLogDebug(tag, "stopScan()");
        ServiceTools.getInstance().stopScan();
        scanning.set(false);
    }

    /**
     * The unsynchronised check skips the lock once the instance exists; the second check inside
     * the lock stops two threads from both creating one.
     */
    public static SoftDecoder getSharedInstance() {
        if (instance == null) {
            synchronized (SoftDecoder.class) {
                if (instance == null) {
                    instance = new SoftDecoder();
                }
            }
        }

        return instance;
    }

    //扫码settings-更新软件
    public boolean updateFirmware2(String Path) {
        LogUtility_mtk.myLogDebug(tag, "updateFirmware()  Path=" + Path);
        return ServiceTools.getInstance().updateFirmware(Path);
    }

    //扫码settings-其它条码设置使能
    public List<CodeEnableBean> getOtherCodeEnables() {
        return ServiceTools.getInstance().getOtherCodeEnableList();
    }

    //扫码settings-使能/禁用扫描
    public boolean disableScan() {
        // Like enableScan, refuses with false before open without touching the engine.
        if (!isOpen()) {
            LogUtility_mtk.myLogInfo(tag, "scanDisable()   isOpen()=false");
            return false;
        }

        LogUtility_mtk.myLogInfo(tag, "scanDisable() begin ");
        boolean nRet = SoftEngine.getInstance().Close();
        LogUtility_mtk.myLogInfo(tag, "scanDisable() end nRet: " + nRet);
        return nRet;
    }

    //扫码settings-使能/禁用扫描
    public boolean enableScan() {
        if (!isOpen()) {
            LogUtility_mtk.myLogInfo(tag, "scanEnable()   isOpen()=false");
            return false;
        }

        LogUtility_mtk.myLogInfo(tag, "scanEnable() begin ");
        boolean nRet = SoftEngine.getInstance().Open();
        LogUtility_mtk.myLogInfo(tag, "scanEnable() end reuslt: " + nRet);
        return nRet;
    }

    public boolean updateScanData(byte[] data, int datasize) {
        LogUtility_mtk.myLogDebug(tag, "scanUpdate()  data=" + datasize);
        LogUtility_mtk.myLogDebug(tag, "scanUpdate() result=0");
        return true;
    }

    //扫码settings-2D条码设置使能
    public List<CodeEnableBean> get2DCodeEnables() {
        return ServiceTools.getInstance().get2DCodeEnableList();
    }

    //扫码settings-对焦
    public void setFocusDecodeEnable2(boolean enable) {
        LogUtility_mtk.myLogDebug(tag, "setFocusDecodeEnable =" + enable);
        // The engine takes an int flag, so true maps to 1 and false to 0.
        SoftEngine.getInstance().setFocusDecodeEnable(enable ? 1 : 0);
    }

    public boolean setScanParam(String DefaultPrefixId, String key, String value) {
        LogUtility_mtk.myLogDebug(tag, "ScanSet  Id=" + DefaultPrefixId + "  Param1=" + key + "  Param2=" + value);
        int result = SoftEngine.getInstance().ScanSet(DefaultPrefixId, key, value);
        // Any non-negative engine result counts as success, any negative one as failure.
        return result >= 0 ? true : false;
    }

    public String getScanParam(String DefaultPrefixId, String key) {
        LogUtility_mtk.myLogDebug(tag, "ScanGet  Id=" + DefaultPrefixId + "  Param1=" + key);
        return SoftEngine.getInstance().ScanGet(DefaultPrefixId, key);
    }

    //扫码settings-1D条码设置使能
    public List<CodeEnableBean> get1DCodeEnables() {
        return ServiceTools.getInstance().get1DCodeEnableList();
    }

    public List<AttrHelpBean> getAttrHelps(String paramId) {
        return ServiceTools.getInstance().getAttrHelpsBeans(paramId);
    }


    /**
     * The handler branches on what alone; codes with no explicit case, such as 7 and -1 posted by
     * ScanCallback, end in its default branch.
     */
    private void postMessage(String msgStr, int what) {
        LogUtility_mtk.myLogDebug(tag, "sendMsg  data=" + msgStr);
        android.os.Message message = new android.os.Message();
        Bundle bundle = new Bundle();
        bundle.putString("msg_str", msgStr);
        message.setData(bundle);

        message.what = what;
        handler.sendMessage(message);
    }

    //在主线程把扫描结果交给回调
    private android.os.Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 is a decoded barcode; every other code yields an entity whose errCode is the
            // code and whose result code is -1 for 2, 0 for 4 and -2 for all others, including 0,
            // 3, 5, 6, 7 and -1.
            switch (msg.what) {
                case 1: {
                    Bundle bundle = msg.getData();
                    byte[] msgBytes = bundle.getByteArray("msgBytes");
                    String aimId = bundle.getString("aimId");
                    int decodeTime = bundle.getInt("decodeTime");

                    // Decodes with the platform default charset; the raw bytes are passed on too,
                    // for callers that need another encoding.
                    String msgStr = new String(msgBytes);
                    LogUtility_mtk.myLogDebug(tag, "aimId:" + aimId + " data:" + msgStr);
                    if (callback != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setResultCode(1);
                        barcodeEntity.setBarcodeData(msgStr);
                        barcodeEntity.setBarcodeBytesData(msgBytes);
                        // The symbology is derived from the AIM ID, and the display name is then
                        // looked up from that symbology.
                        barcodeEntity.setBarcodeSymbology(SymbolRegistry.getInstance().parse(aimId));
                        barcodeEntity.setBarcodeName(BarcodeSymbolUtility.getInstance().getBarcodeName(barcodeEntity.getBarcodeSymbology()));
                        barcodeEntity.setAimId(aimId);
                        barcodeEntity.setDecodeTime(decodeTime);
                        callback.onDecodeComplete(barcodeEntity);
                    }
                }
                    break;
                case 0:
                    if (callback != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(0);
                        barcodeEntity.setResultCode(-2);
                        callback.onDecodeComplete(barcodeEntity);
                    }

                    break;
                case 2:
                    if (callback != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(2);
                        barcodeEntity.setResultCode(-1);
                        callback.onDecodeComplete(barcodeEntity);
                    }
                    break;
                case 3: {
                    if (callback != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(3);
                        barcodeEntity.setResultCode(-2);
                        callback.onDecodeComplete(barcodeEntity);
                    }
                }
                break;
                case 4:
                    if (callback != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(4);
                        barcodeEntity.setResultCode(0);
                        callback.onDecodeComplete(barcodeEntity);
                    }
                    break;
                case 5:
                    if (callback != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(5);
                        barcodeEntity.setResultCode(-2);
                        callback.onDecodeComplete(barcodeEntity);
                    }
                    break;
                case 6:
                    if (callback != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(6);
                        barcodeEntity.setResultCode(-2);
                        callback.onDecodeComplete(barcodeEntity);
                    }
                    break;
                default:
                    if (callback != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(msg.what);
                        barcodeEntity.setResultCode(-2);
                        callback.onDecodeComplete(barcodeEntity);
                    }

                    break;
            }
        }
    };


    /**
     * Scan result callback processing
     */

    private class ScanCallback implements SoftEngine.ScanningCallback {

        /**
         * 扫描回调: 数据回传和扫描事件回传
         */
        @Override
        public int onScanningCallback(int eventCode, int datasize, byte[] data, int dataLength) {
            LogUtility_mtk.myLogDebug(tag, "onScanningCallback  eventCode=" + eventCode + "  length=" + dataLength);
            // Any event, success or failure, ends the current scan as far as the scanning flag is
            // concerned.
            scanning.set(false);
            switch (eventCode) {
                // Event 1 is a completed decode; every other event code is posted as -1 and
                // reaches the callback as errCode -1 with result -2.
                case 1: {
                    if (data == null) {
                        postMessage("onScanningCallback data==null ", 7);
                        break;
                    }
                    // The buffer carries the AIM ID at its start and the barcode bytes from offset
                    // 128 up to dataLength. Shorter or missing buffers are reported as error 7,
                    // which the handler maps to result code -2.
                    if (data.length < dataLength || data.length < 129) {
                        postMessage("onScanningCallback 数据长度不够 ", 7);
                        break;

                    }

                    int tail = 0;
                    // The AIM ID ends at the first zero byte, so tail is its length; e.g. bytes
                    // ']', 'E', '0', 0 give tail 3.
                    while (data[tail] != 0) {
                        tail++;
                    }

                    // The LED blinks only on a successful decode, before the result is queued.
                    if (scanLed != null) {
                        scanLed.blink();
                    }
                    long end = System.currentTimeMillis();
                    // Milliseconds since the last startScan, narrowed to int for the bundle.
                    int decodeTime = (int) (end - scanStartTime);
                    String aimId = new String(data, 0, tail);  //读取data[]前tail个字节的字符串
                    // For example, with dataLength = 140 this copies indices 128 to 139, giving 12
                    // barcode bytes.
                    byte[] msgBytes = Arrays.copyOfRange(data, 128, dataLength);  //条码数据从第128个字节开始
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("decodeTime", decodeTime);
                    bundle.putString("aimId", aimId);
                    bundle.putByteArray("msgBytes", msgBytes);
                    msg.setData(bundle);
                    msg.what = 1;
                    // Hands off to the main-thread handler rather than calling DecodeCallback from
                    // the engine's calling thread.
                    handler.sendMessage(msg);

                }
                    break;
                default: {
                    postMessage("onScanningCallback event code:" + eventCode, -1);
                    break;
                }
            }

            // Returns 0 to the engine for every event, whatever the outcome.
            return 0;
        }
    }


}

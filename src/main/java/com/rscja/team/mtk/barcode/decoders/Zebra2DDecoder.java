/*
 * Drives a Zebra 2D scan engine through one of two back ends chosen in open. On API level 29 and
 * above it uses a HIDL scanner service (zebraScanner); below that it opens a local BarCodeReader.
 * Most public methods try the service handle first and fall back to the reader when the handle is
 * null or a call fails, so both branches must be kept in step. Results from both back ends meet in
 * ZebraDecodeCallback, which turns a length code into a BarcodeEntity for the DecodeCallback given
 * by setDecodeCallback; service messages reach it through handleMsg. open must succeed before
 * scans, parameter writes or the LED take effect.
 */
package com.rscja.team.mtk.barcode.decoders;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.deviceapi.interfaces.IBarcodePhoto;
import com.rscja.deviceapi.interfaces.IBarcodePictureCallback;
import com.rscja.deviceapi.interfaces.IBarcodeVideoCallback;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.team.mtk.DeviceConfiguration_mtk;
import com.rscja.team.mtk.utility.LogUtility_mtk;
import com.zebra.adc.decoder.BarCodeReader;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import vendor.mediatek.hardware.zebra.V1_0.IZebraScanner;
import vendor.mediatek.hardware.zebra.V1_0.IZebraScannerCallback;
import vendor.mediatek.hardware.zebra.V1_0.TMsg;

/**
 * A single shared instance with a private constructor, reached through sharedInstance, so all
 * state below is process-wide.
 */
public class Zebra2DDecoder extends BarcodeDecoder implements IBarcodePhoto {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below loads any native library; the empty constructor needs none of them.
     */
    private static Zebra2DDecoder INSTANCE = new Zebra2DDecoder();
    private static String TAG = "Zebra2DDecoder";

    private Context context;
    private com.zebra.adc.decoder.BarCodeReader barCodeReader = null;
    /**
     * On the reader path this is a busy flag. startScan and takePicture clear it, while the decode
     * and picture callbacks, stopScan and stopPreview set it again. close leaves it false until
     * the next open.
     */
    private AtomicBoolean idle = new AtomicBoolean(true);
    private DecodeCallback decodeCallback = null;
    private IBarcodePictureCallback pictureCallback = null;
    private IBarcodeVideoCallback videoCallback = null;
    /**
     * These adapters are handed to the reader or called from handleMsg. Each forwards to the
     * matching caller-supplied field (decodeCallback, pictureCallback or videoCallback).
     */
    private ZebraDecodeCallback zebraDecodeCallback = new ZebraDecodeCallback();
    private ZebraPictureCallback zebraPictureCallback = new ZebraPictureCallback();
    private ZebraVideoCallback zebraVideoCallback = new ZebraVideoCallback();
    /**
     * Set by startScan; onDecodeComplete subtracts it from the current time to report decodeTime.
     */
    private long scanStartTime = System.currentTimeMillis();
    /**
     * Fetched lazily in open from ScanLedManage and initialised with the caller's context. It
     * blinks on each successful decode and is freed in close.
     */
    private ScanLed scanLed = null;
    /**
     * Non-null only while the HIDL service path is in use; every back-end method checks it before
     * the reader.
     */
    private vendor.mediatek.hardware.zebra.V1_0.IZebraScanner zebraScanner = null;
    /**
     * Registered with the service after a successful open. Each notification runs handleMsg
     * directly, outside this object's lock.
     */
    private IZebraScannerCallback zebraScannerCallback = new IZebraScannerCallback.Stub() {
        @Override
        public void onNotify(TMsg msg) throws RemoteException {
            Log.e(Zebra2DDecoder.TAG, "-------onNotify----------");
            Zebra2DDecoder.this.handleMsg(msg);
        }
    };

    static {
        // Native libraries load once, when the class is first initialised, and are skipped when
        // DeviceConfiguration_mtk.isLoadLibrary is already true. An engine named SE4850 gets the
        // 4850 variants of IAL and SDL, and any other engine name gets the plain ones.
        // barcodereader80 is loaded on both sides of the SDK check.
        if (!DeviceConfiguration_mtk.isLoadLibrary) {
            LogUtility_mtk.myLogInfo(TAG, "IAL  library");
            if ("SE4850".equals(Barcode2DSHardwareInfo.getInstance().getEngineName())) {
                Log.d(TAG, "2D------------- library  IAL4850 being");
                System.loadLibrary("IAL4850");
                System.loadLibrary("SDL4850");
            } else {
                System.loadLibrary("IAL");
                System.loadLibrary("SDL");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LogUtility_mtk.myLogInfo(TAG, "2D------------- library  barcodereader80 being");
                System.loadLibrary("barcodereader80");
                LogUtility_mtk.myLogInfo(TAG, "2D------------- library  barcodereader80 end");
            } else {
                System.loadLibrary("barcodereader80");
            }
        } else {
            LogUtility_mtk.myLogInfo(TAG, "不加载so");
        }
    }

    private Zebra2DDecoder() {
    }

    @Override
    public synchronized void close() {
        LogUtility_mtk.myLogInfo(TAG, "close()");
        if (this.zebraScanner == null) {
            this.idle.set(false);
            setOpen(false);
            LogUtility_mtk.myLogInfo(TAG, "close,mIZebraScanner == null");
        } else {
            try {
                this.zebraScanner.SDL_API_Close();
                this.zebraScanner.deinitNative();
                this.zebraScanner = null;
                this.idle.set(false);
                setOpen(false);
            } catch (RemoteException e) {
                e.printStackTrace();
                this.zebraScanner = null;
                this.idle.set(false);
                setOpen(false);
            }
            if (this.scanLed != null) {
                this.scanLed.free();
            }
        }
        if (this.barCodeReader != null) {
            LogUtility_mtk.myLogInfo(TAG, "close() being");
            // On the BarCodeReader path the LED is freed here.
            this.barCodeReader.release();
            this.barCodeReader = null;
            this.idle.set(false);
            setOpen(false);
            ScanLed led = this.scanLed;
            if (led != null) {
                led.free();
            }
            LogUtility_mtk.myLogInfo(TAG, "close() succ");
            return;
        }
        LogUtility_mtk.myLogInfo(TAG, "close bcr == null");
    }

    /**
     * Returns -1 when neither back end is present. A RemoteException from the service is
     * swallowed, and the reader, if any, is asked instead.
     */
    public int getNumParameter(int param) {
        LogUtility_mtk.myLogDebug(TAG, "getNumParameter  paramNum=" + param);
        if (this.zebraScanner != null) {
            try {
                return this.zebraScanner.SDL_API_GetNumParameter(param);
            } catch (RemoteException e) {
            }
        }
        if (this.barCodeReader != null) {
            int paramVal = this.barCodeReader.getNumParameter(param);
            LogUtility_mtk.myLogDebug(TAG, "getNumParameter  value=" + paramVal);
            return paramVal;
        }
        return -1;
    }

    /**
     * Uses the same lookup order as getNumParameter, but the not-found result is the string "-1",
     * so callers must compare strings rather than test for null.
     */
    public String getStrParameter(int param) {
        LogUtility_mtk.myLogDebug(TAG, "getNumParameter  paramNum=" + param);
        if (this.zebraScanner != null) {
            try {
                return this.zebraScanner.SDL_API_GetStrParameter(param);
            } catch (RemoteException e) {
            }
        }
        if (this.barCodeReader != null) {
            String paramVal = this.barCodeReader.getStrParameter(param);
            LogUtility_mtk.myLogDebug(TAG, "getNumParameter  value=" + paramVal);
            return paramVal;
        }
        return "-1";
    }

    /**
     * Tries the service first, then the reader. It returns "-1" only when no reader exists;
     * otherwise it returns whatever the reader returns.
     */
    public String getStrProperty(int propNum) {
        LogUtility_mtk.myLogDebug(TAG, "getStrProperty() propNum=" + propNum);
        if (this.zebraScanner != null) {
            try {
                return this.zebraScanner.SDL_API_GetStrProperty(propNum);
            } catch (RemoteException e) {
            }
        }
        if (this.barCodeReader == null) {
            return "-1";
        }
        return this.barCodeReader.getStrProperty(propNum);
    }

    /**
     * Package-private access to the singleton.
     */
    static Zebra2DDecoder sharedInstance() {
        return INSTANCE;
    }

    /**
     * True only on API level 29 exactly. open uses it to pick camera id 1 there and 0 on later
     * levels.
     */
    private static boolean isSdk29() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    @Override
    public synchronized boolean open(Context context) {
        Log.e(TAG, "---------open----------isOpen =" + isOpen());
        if (isOpen()) {
            LogUtility_mtk.myLogInfo(TAG, "open() 扫描头已经打开!");
            return true;
        }
        LogUtility_mtk.myLogInfo(TAG, "open()");
        if (context == null) {
            return false;
        }
        this.context = context;
        try {
            int sdkNum = Build.VERSION.SDK_INT;
            Log.e(TAG, "android version is " + sdkNum);
            if (sdkNum >= Build.VERSION_CODES.Q) {
                if (this.zebraScanner == null) {
                    try {
                        this.zebraScanner = vendor.mediatek.hardware.zebra.V1_0.IZebraScanner.getService(true);
                        // initNative must return 0 before the engine is opened; any other value
                        // drops the handle and reports failure.
                        if (this.zebraScanner.initNative() != 0) {
                            Log.e(TAG, "iZebraScanner.initNative failed!");
                            this.zebraScanner = null;
                            this.idle.set(false);
                            setOpen(false);
                            return false;
                        }
                        int cameraId = isSdk29() ? 1 : 0;
                        Log.e(TAG, "Zebra2Dsoft cameraId = " + cameraId);
                        int openResult = this.zebraScanner.SDL_API_Open(cameraId);
                        Log.e(TAG, "Zebra2Dsoft open = " + openResult);
                        if (openResult == cameraId) {
                            Log.e(TAG, "Zebra2Dsoft open success!");
                            // Parameter 136 is the one setTimeOut writes, so 50 is the starting
                            // timeout. Parameter 138 receives the same 0 that stopHandsFree
                            // writes.
                            this.zebraScanner.setCallback(this.zebraScannerCallback);
                            this.zebraScanner.SDL_API_SetNumParameter(764, 5);
                            this.zebraScanner.SDL_API_SetNumParameter(765, 0);
                            this.zebraScanner.SDL_API_SetNumParameter(138, 0);
                            this.zebraScanner.SDL_API_SetNumParameter(136, 50);
                            if (this.scanLed == null) {
                                this.scanLed = ScanLedManage.getInstance().getScanLed();
                            }
                            ScanLed led = this.scanLed;
                            if (led != null) {
                                led.init(context);
                            }
                            this.idle.set(true);
                            setOpen(true);
                            Log.e(TAG, "power on success!");
                            return true;
                        }
                        Log.e(TAG, "Zebra2Dsoft open failed!");
                        this.zebraScanner = null;
                        this.idle.set(false);
                        setOpen(false);
                        return false;
                    } catch (Exception e) {
                        Log.e(TAG, "---------open----------" + e);
                        return false;
                    }
                } else if (this.zebraScanner.initNative() != 0) {
                    Log.e(TAG, "iZebraScanner.initNative failed!");
                    this.zebraScanner = null;
                    this.idle.set(false);
                    setOpen(false);
                    return false;
                } else if (this.zebraScanner.SDL_API_Open(isSdk29() ? 1 : 0) == (isSdk29() ? 1 : 0)) {
                    Log.e(TAG, "Zebra2Dsoft open success!");
                    this.zebraScanner.setCallback(this.zebraScannerCallback);
                    this.zebraScanner.SDL_API_SetNumParameter(764, 5);
                    this.zebraScanner.SDL_API_SetNumParameter(765, 0);
                    this.zebraScanner.SDL_API_SetNumParameter(138, 0);
                    this.zebraScanner.SDL_API_SetNumParameter(136, 50);
                    if (this.scanLed == null) {
                        this.scanLed = ScanLedManage.getInstance().getScanLed();
                    }
                    ScanLed led = this.scanLed;
                    if (led != null) {
                        led.init(context);
                    }
                    this.idle.set(true);
                    setOpen(true);
                    Log.e(TAG, " power on success!");
                    return true;
                } else {
                    this.zebraScanner = null;
                    this.idle.set(false);
                    setOpen(false);
                    return false;
                }
            } else {
                // Below level 29 the reader index depends on the reader count: three or more opens
                // index 2, exactly two opens 1, and one opens 0. With none, barCodeReader stays
                // null and open fails below.
                int num = com.zebra.adc.decoder.BarCodeReader.getNumberOfReaders();
                LogUtility_mtk.myLogInfo(TAG, "[open] all bcr Number=" + num);
                if (num > 2) {
                    this.barCodeReader = com.zebra.adc.decoder.BarCodeReader.open(2, context);
                } else if (num > 1) {
                    this.barCodeReader = com.zebra.adc.decoder.BarCodeReader.open(1, context);
                } else if (num == 1) {
                    this.barCodeReader = com.zebra.adc.decoder.BarCodeReader.open(0, context);
                }
            }
        } catch (Exception ex) {
            LogUtility_mtk.myLogErr(TAG, "open() Exception=" + ex.toString());
            return false;
        }
        if (this.barCodeReader == null) {
            LogUtility_mtk.myLogInfo(TAG, "open() fail   bcr == null");
            return false;
        }
        // Reader-path setup sends decode results to ZebraDecodeCallback and writes the same 765,
        // 138 and 136 values as the service path. It also rotates the preview 180 degrees and
        // enables every code type; 764 is written only on the service path.
        this.barCodeReader.setDecodeCallback(this.zebraDecodeCallback);
        LogUtility_mtk.myLogInfo(TAG, "-open() succ");
        this.barCodeReader.setParameter(765, 0);
        this.barCodeReader.setParameter(138, 0);
        this.barCodeReader.setParameter(136, 50);
        this.barCodeReader.setDisplayOrientation(180);
        this.barCodeReader.enableAllCodeTypes();
        if (this.scanLed == null) {
            this.scanLed = ScanLedManage.getInstance().getScanLed();
        }
        ScanLed led = this.scanLed;
        if (led != null) {
            led.init(context);
        }
        this.idle.set(true);
        setOpen(true);
        return true;
    }

    @Override
    public void setDecodeCallback(DecodeCallback callback) {
        // Stored without synchronisation. ZebraDecodeCallback reads it on each completion, and
        // while it is null, results are only logged.
        this.decodeCallback = callback;
    }

    @Override
    public synchronized boolean setParameter(int paramNum, int paramVal) {
        LogUtility_mtk.myLogDebug(TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + paramVal);
        if (this.zebraScanner != null) {
            try {
                if (this.zebraScanner.SDL_API_SetNumParameter(paramNum, paramVal) != -1) {
                    return true;
                }
            } catch (RemoteException e) {
            }
        }
        if (this.barCodeReader == null) {
            return false;
        }
        if (this.barCodeReader.setParameter(paramNum, paramVal) == 0) {
            LogUtility_mtk.myLogDebug(TAG, "setParameter()  success");
            return true;
        }
        LogUtility_mtk.myLogDebug(TAG, "setParameter()  fail");
        return false;
    }

    /**
     * String counterpart of setParameter with the same fallback and success rules, but not
     * synchronized.
     */
    public boolean setParameter(int paramNum, String paramStr) {
        LogUtility_mtk.myLogDebug(TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + paramStr);
        if (this.zebraScanner != null) {
            try {
                if (this.zebraScanner.SDL_API_SetStrParameter(paramNum, paramStr) != -1) {
                    return true;
                }
            } catch (RemoteException e) {
            }
        }
        if (this.barCodeReader == null) {
            return false;
        }
        if (this.barCodeReader.setParameter(paramNum, paramStr) == 0) {
            LogUtility_mtk.myLogDebug(TAG, "setParameter()  success");
            return true;
        }
        LogUtility_mtk.myLogDebug(TAG, "setParameter()  fail");
        return false;
    }

    @Override
    public void setPreviewDisplay(Surface surface) {
        if (this.barCodeReader != null) {
            if (this.idle.get()) {
                this.barCodeReader.setPreviewDisplay2(surface);
                return;
            }
            LogUtility_mtk.myLogDebug(TAG, "setPreviewDisplay()  isIdle.get()==false");
            return;
        }
        LogUtility_mtk.myLogDebug(TAG, "setPreviewDisplay()  bcr ==null");
    }

    @Override
    public void setTimeOut(int second) {
        LogUtility_mtk.myLogDebug(TAG, "setTimeOut() timeOut= " + second);
        // The accepted range is 1 to 10 seconds, so 10 to 100 is written. The service path writes
        // without checking idle.
        if (second < 1 || second > 10) {
            throw new IllegalArgumentException("invalid argument!");
        } else if (this.zebraScanner != null) {
            try {
                this.zebraScanner.SDL_API_SetNumParameter(136, second * 10);
            } catch (RemoteException e) {
            }
        } else if (this.barCodeReader != null && this.idle.get()) {
            // The timeout is stored in tenths of a second: setTimeOut(3) writes 30, and the 50
            // written in open equals five seconds. The BarCodeReader receives it only while
            // idle.
            this.barCodeReader.setParameter(136, second * 10);
        }
    }

    /**
     * The back ends differ here. The service gets argument 6 and succeeds on any non-negative
     * result; the reader gets 7 and succeeds only on 0. A RemoteException falls through to the
     * reader.
     */
    public boolean startHandsFree() {
        LogUtility_mtk.myLogDebug(TAG, "startHandsFree()");
        if (this.zebraScanner != null) {
            try {
                return this.zebraScanner.SDL_API_StartHandsfreeDecode(6) >= 0;
            } catch (RemoteException e) {
            }
        }
        if (this.barCodeReader != null) {
            com.zebra.adc.decoder.BarCodeReader barCodeReader2 = this.barCodeReader;
            int result = barCodeReader2.startHandsFreeDecode(7);
            LogUtility_mtk.myLogDebug(TAG, "startHandsFree ret= " + result);
            if (result == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void startPreview() {
        if (this.barCodeReader != null) {
            if (this.idle.get()) {
                this.barCodeReader.startPreview();
                return;
            }
            LogUtility_mtk.myLogDebug(TAG, "takePicture()  isIdle.get()==false");
            return;
        }
        LogUtility_mtk.myLogDebug(TAG, "stopPreview()  bcr ==null");
    }

    @Override
    public synchronized boolean startScan() {
        LogUtility_mtk.myLogInfo(TAG, "-startScan()---mIZebraScanner =" + this.zebraScanner);
        if (this.zebraScanner != null) {
            try {
                this.scanStartTime = System.currentTimeMillis();
                this.zebraScanner.SDL_API_StartDecode();
                return true;
            } catch (Exception e) {
            }
        }
        if (this.barCodeReader != null) {
            if (this.idle.get()) {
                this.idle.set(false);
                LogUtility_mtk.myLogDebug(TAG, "moto scan()");
                this.scanStartTime = System.currentTimeMillis();
                int result = this.barCodeReader.startDecode();
                LogUtility_mtk.myLogInfo(TAG, "startScan()  reuslt=" + result);
                if (result == 0) {
                    return true;
                }
                LogUtility_mtk.myLogDebug(TAG, "moto scan() fail");
                this.idle.set(true);
                return false;
            }
            LogUtility_mtk.myLogInfo(TAG, "startScan()  isIdle.get()=" + this.idle.get());
            return false;
        }
        LogUtility_mtk.myLogInfo(TAG, "startScan()  bcr==null");
        return false;
    }

    @Override
    public void startVideo(IBarcodeVideoCallback callback) {
        if (this.barCodeReader == null) {
            LogUtility_mtk.myLogDebug(TAG, "startVideo()  bcr ==null");
        } else if (this.idle.get()) {
            this.videoCallback = callback;
            this.barCodeReader.startVideoCapture(this.zebraVideoCallback);
        } else {
            LogUtility_mtk.myLogDebug(TAG, "startVideo()  isIdle.get()==false");
        }
    }

    /**
     * Writes 0 to parameter 138, the value open also writes. Service success is any non-negative
     * result; reader success is only 0.
     */
    public boolean stopHandsFree() {
        LogUtility_mtk.myLogDebug(TAG, "stopHandsFree()");
        if (this.zebraScanner != null) {
            try {
                return this.zebraScanner.SDL_API_SetNumParameter(138, 0) >= 0;
            } catch (RemoteException e) {
            }
        }
        if (this.barCodeReader == null) {
            return false;
        }
        int result = this.barCodeReader.setParameter(138, 0);
        LogUtility_mtk.myLogDebug(TAG, "stopHandsFree ret= " + result);
        if (result == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void stopPreview() {
        if (this.barCodeReader != null) {
            if (this.idle.get()) {
                this.barCodeReader.stopPreview();
            } else {
                LogUtility_mtk.myLogDebug(TAG, "takePicture()  isIdle.get()==false");
            }
        } else {
            LogUtility_mtk.myLogDebug(TAG, "stopPreview()  bcr ==null");
        }
        this.idle.set(true);
    }

    @Override
    public synchronized void stopScan() {
        LogUtility_mtk.myLogInfo(TAG, "stopScan()");
        if (this.zebraScanner != null) {
            try {
                this.zebraScanner.SDL_API_StopDecode();
                return;
            } catch (Exception e) {
            }
        }
        if (this.barCodeReader != null) {
            LogUtility_mtk.myLogDebug(TAG, "bcr.stopDecode()");
            this.barCodeReader.stopDecode();
            this.idle.set(true);
        } else {
            LogUtility_mtk.myLogInfo(TAG, "stopScan()  bcr==null");
        }
    }

    @Override
    public void takePicture(IBarcodePictureCallback callback) {
        if (this.barCodeReader != null) {
            if (!this.idle.get()) {
                LogUtility_mtk.myLogDebug(TAG, "takePicture()  isIdle.get()==false");
            } else {
                this.idle.set(false);
                this.pictureCallback = callback;
                this.barCodeReader.takePicture(this.zebraPictureCallback);
            }
        } else {
            LogUtility_mtk.myLogDebug(TAG, "takePicture()  bcr ==null");
        }
    }

    /**
     * Shared by both back ends. The reader calls it directly, and handleMsg calls it with a null
     * reader and values translated from service messages.
     */
    private class ZebraDecodeCallback implements com.zebra.adc.decoder.BarCodeReader.DecodeCallback {
        private ZebraDecodeCallback() {
        }

        @Override
        public void onDecodeComplete(int symbology, int length, byte[] data, com.zebra.adc.decoder.BarCodeReader bcr) {
            BarcodeEntity result;
            Log.e(Zebra2DDecoder.TAG, "ZebraDecodeCallback-----onDecodeComplete---length =" + length + ",symbology=" + symbology);
            LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onDecodeComplete()");
            Zebra2DDecoder.this.idle.set(true);
            if (length == -3) {
                LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onDecodeComplete() DECODE_STATUS_MULTI_DEC_COUNT ");
            } else if (Zebra2DDecoder.this.decodeCallback != null) {
                // Time elapsed since startScan; for example, a scan started at 10000 ms and
                // completed at 10450 ms gives 450.
                int decodeTime = (int) (System.currentTimeMillis() - Zebra2DDecoder.this.scanStartTime);
                if (length > 0) {
                    // Only the first length bytes are kept, so a 64-byte buffer with length 12
                    // yields a 12-byte array. The text form uses the platform default charset.
                    byte[] barcodeBytes = Arrays.copyOf(data, length);
                    if (LogUtility_mtk.isDebug()) {
                        LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onDecodeComplete success decodeTime=" + decodeTime + " symbology=" + symbology);
                        LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onDecodeComplete success barcodeData=" + new String(barcodeBytes));
                    }
                    if (Zebra2DDecoder.this.scanLed != null) {
                        // The LED blinks only for successful reads.
                        Zebra2DDecoder.this.scanLed.blink();
                    }
                    result = new BarcodeEntity();
                    result.setBarcodeBytesData(barcodeBytes);
                    result.setBarcodeData(new String(barcodeBytes, 0, barcodeBytes.length));
                    result.setDecodeTime(decodeTime);
                    result.setResultCode(1);
                    result.setBarcodeSymbology(symbology);
                } else if (length == 0) {
                    LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onDecodeComplete timeout decodeTime=" + decodeTime + " symbology=" + symbology);
                    result = new BarcodeEntity(0, decodeTime);
                } else if (length == -1) {
                    LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onDecodeComplete cancel decodeTime=" + decodeTime + " symbology=" + symbology);
                    result = new BarcodeEntity(-1, decodeTime);
                } else {
                    LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onDecodeComplete faile decodeTime=" + decodeTime + " symbology=" + symbology);
                    result = new BarcodeEntity(-2, decodeTime);
                }
                Zebra2DDecoder.this.decodeCallback.onDecodeComplete(result);
            } else {
                LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onDecodeComplete == null");
            }
        }

        @Override
        public void onEvent(int event, int info, byte[] data, com.zebra.adc.decoder.BarCodeReader bcr) {
        }
    }

    /**
     * idle is reset before forwarding, so the picture guard clears even when no callback was
     * given.
     */
    class ZebraPictureCallback implements com.zebra.adc.decoder.BarCodeReader.PictureCallback {
        @Override
        public void onPictureTaken(int format, int width, int height, byte[] imageData, com.zebra.adc.decoder.BarCodeReader bcr) {
            LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onPictureTaken()  format =" + format);
            Zebra2DDecoder.this.idle.set(true);
            if (Zebra2DDecoder.this.pictureCallback != null) {
                Zebra2DDecoder.this.pictureCallback.onPictureTaken(format, width, height, imageData);
            }
        }
    }

    /**
     * Frames are forwarded as they arrive while videoCallback is set; a null callback drops them.
     */
    class ZebraVideoCallback implements com.zebra.adc.decoder.BarCodeReader.VideoCallback {
        @Override
        public void onVideoFrame(int format, int width, int height, byte[] imageData, com.zebra.adc.decoder.BarCodeReader bcr) {
            LogUtility_mtk.myLogDebug(Zebra2DDecoder.TAG, "onVideoFrame()  format =" + format);
            if (Zebra2DDecoder.this.videoCallback != null) {
                Zebra2DDecoder.this.videoCallback.onVideoFrame(format, width, height, imageData);
            }
        }
    }

    // Dispatches a message from the HIDL scanner service to the decode callback.
    public void handleMsg(TMsg msg) throws RemoteException {
        Log.e(TAG, "handlerMsg:" + msg.uMsgType);
        int msgType = msg.uMsgType;
        // Message 65536 carries decoded data. uMsgLenth bytes are copied out of the ucBarCodeData
        // list, whose elements must be Byte, and passed on with uEventType as the symbology. A
        // zero length here reaches onDecodeComplete as a timeout.
        if (msgType == 65536) {
            byte[] dst_report_data = new byte[msg.uMsgLenth];
            int i = 0;
            try {
                while (i < msg.uMsgLenth) {
                    Byte temp = (Byte) msg.ucBarCodeData.get(i);
                    dst_report_data[i] = temp.byteValue();
                    i++;
                }
                Log.e(TAG, "-handlerMsg---data = " + new String(dst_report_data, 0, msg.uMsgLenth, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ZebraDecodeCallback callback = this.zebraDecodeCallback;
            if (callback != null) {
                callback.onDecodeComplete(msg.uEventType, msg.uMsgLenth, dst_report_data, null);
            }
        } else if (msgType == 131072) {
            Log.e(TAG, "Decode Timeout!\n");
            IZebraScanner scanner = this.zebraScanner;
            if (scanner != null) {
                scanner.SDL_API_StopDecode();
            }
            ZebraDecodeCallback callback = this.zebraDecodeCallback;
            if (callback != null) {
                callback.onDecodeComplete(-1, 0, null, null);
            }
        } else if (msgType == 262144) {
            Log.e(TAG, "handlerMsg---------BCRDR_MSG_DECODE_CANCELED----zebraDecodeCallbackc=" + this.zebraDecodeCallback);
            ZebraDecodeCallback callback = this.zebraDecodeCallback;
            if (callback != null) {
                callback.onDecodeComplete(-1, -1, null, null);
            }
        } else if (msgType == 1048576) {
            int eventType = msg.uEventType;
            if (eventType == 5) {
                Log.e(TAG, "Scan Mode Changed!\r\n");
            } else if (eventType == 6) {
                Log.e(TAG, "Motion detect!\r\n");
            } else if (eventType == 7) {
                Log.e(TAG, "Scan Reset!\r\n");
                if (this.zebraScanner != null) {
                    this.zebraScanner.SDL_API_StopDecode();
                    return;
                }
                return;
            } else {
                Log.e(TAG, "unknown event: " + msg.uEventType);
            }
        } else if (msgType != 1024) {
            Log.e(TAG, "Event ID: " + msg.uMsgType + "," + msg.uEventType);
            IZebraScanner scanner = this.zebraScanner;
            if (scanner != null) {
                scanner.SDL_API_StopDecode();
            }
        } else {
            Log.e(TAG, "BCRDR_MSG_DEC_COUNT: " + msg.uEventType);
        }
    }

    // Returns the id of the reader whose preview sizes match one of the known profiles, or -1.
    private int findScannerId(Context context) {
        // Opens each reader from the highest id downward, compares it with a known profile and
        // releases it before moving on. With no readers, or if getNumberOfReaders throws, the
        // count stays 0 and -1 is returned at once. A reader that fails to open is skipped.
        int readerCount = 0;
        com.zebra.adc.decoder.BarCodeReader reader = null;
        com.zebra.adc.decoder.BarCodeReader.Parameters profile = null;
        try {
            readerCount = com.zebra.adc.decoder.BarCodeReader.getNumberOfReaders();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtility_mtk.myLogDebug(TAG, "all bcr Number=" + readerCount);
        int scannerId = readerCount - 1;
        while (true) {
            if (scannerId <= -1) {
                scannerId = -1;
                break;
            }
            reader = null;
            try {
                reader = com.zebra.adc.decoder.BarCodeReader.open(scannerId, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (reader != null) {
                // The first profile is parsed only while profile is null; once the second profile
                // replaces it, later readers are compared against the second profile.
                if (profile == null) {
                    profile = reader.getParametersFromString("picture-size-values=752x480,720x480,640x480,352x288,320x240,176x144,160x120;preferred-preview-size-for-video=752x480;preview-size=752x480;preview-size-values=752x480,720x480,640x480,576x432,480x360,384x288,352x288,320x240,240x160,176x144,160x120,144x176;raw-size=752x480;supported-live-snapshot-sizes=752x480,720x480,640x480,352x288,320x240,176x144,160x120;video-size=752x480;video-size-values=752x480,720x480,640x480,480x360,352x288,320x240,176x144,160x120");
                }
                com.zebra.adc.decoder.BarCodeReader.Parameters readerParams = reader.getParameters();
                // Only the preview-size-values key decides a match; the second profile is tried
                // when the first one differs.
                boolean ip = profile.get("preview-size-values").equals(readerParams.get("preview-size-values"));
                if (!ip) {
                    profile = reader.getParametersFromString("preview-size-values=1360x960,1360x800,1280x960,1280x720,864x480,800x480,768x432,752x480,720x480,640x480,576x432,480x360,384x288,352x288,320x240,240x160,176x144,160x120,144x176;preferred-preview-size-for-video=1360x960");
                    ip = profile.get("preview-size-values").equals(readerParams.get("preview-size-values"));
                }
                // The reader is released before the break, so the returned id refers to a closed
                // reader that the caller must open again.
                reader.release();
                if (ip) {
                    break;
                }
            }
            scannerId--;
        }
        LogUtility_mtk.myLogDebug(TAG, "scannerid=" + scannerId);
        return scannerId;
    }
}

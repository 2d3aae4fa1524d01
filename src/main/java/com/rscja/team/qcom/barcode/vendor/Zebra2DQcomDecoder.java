/*
 * Drives one barcode reader as an eagerly created singleton and turns its decode, picture and
 * video callbacks into the library's BarcodeEntity and callback interfaces. open picks a reader id
 * from the camera count, registers DecodeListener and, above Android 10, writes picture size and
 * several numeric parameters. startScan, takePicture and the preview calls are gated by the shared
 * isIdle flag. startScan and takePicture clear it; the decode and picture listeners, stopScan,
 * stopPreview and open set it back. Decoded bytes pass through DecodeListener, which unpacks
 * symbology 181 (via BarcodeMessageParser) and 153 payloads, then through onBarcodeData to the
 * registered DecodeCallback.
 */
package com.rscja.team.qcom.barcode.vendor;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.deviceapi.interfaces.IBarcodePhoto;
import com.rscja.deviceapi.interfaces.IBarcodePictureCallback;
import com.rscja.deviceapi.interfaces.IBarcodeVideoCallback;
import com.rscja.deviceapi.interfaces.IZebra2DSoftDecoder;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.team.qcom.DeviceConfiguration_qcom;
import com.rscja.team.qcom.utility.LogUtility_qcom;
import com.zebra.adc.decoder.BarCodeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Zebra2DQcomDecoder extends BarcodeDecoder implements IBarcodePhoto, IZebra2DSoftDecoder {
    private static String TAG = "Zebra2DSoftDecoder_Qcom_android11";
    /**
     * Static initializers run in text order, so this instance is built before the static block
     * below loads any native library; the constructor is empty and touches no native code.
     */
    private static Zebra2DQcomDecoder INSTANCE = new Zebra2DQcomDecoder();
    /**
     * Null until open succeeds and again after close; nearly every method checks it first and
     * turns into a logged no-op or returns false, -1 or "-1" while it is null.
     */
    private BarCodeReader barcodeReader = null;
    /**
     * True means no decode or picture request is outstanding; it is cleared only by startScan and
     * takePicture and set again by the listeners, stopScan, stopPreview and open.
     */
    private AtomicBoolean isIdle = new AtomicBoolean(true);
    /**
     * Receives both successful entities and the cancel, timeout and failure entities; while null,
     * results are only logged.
     */
    private DecodeCallback decodeCallback = null;
    private IBarcodePictureCallback pictureCallback = null;
    private IBarcodeVideoCallback videoCallback = null;
    /**
     * The three listeners are created once and reused; they read the callback fields when the
     * reader calls them, so replacing a callback redirects the next delivery.
     */
    private DecodeListener decodeListener = new DecodeListener();
    private PictureListener pictureListener = new PictureListener();
    private VideoListener videoListener = new VideoListener();
    private Context context;
    /**
     * startScan overwrites this, and DecodeListener reports now minus this value: a scan started
     * at 1000 ms and answered at 1350 ms gives decodeTime 350.
     */
    private long scanStartTime = System.currentTimeMillis();
    /**
     * Obtained lazily by the first open and kept across close and reopen; open calls init and
     * close calls free on the same object.
     */
    private ScanLed scanLed = null;
    static {
        // Loading happens only when the device configuration asks for it; the first library pair
        // is chosen from the engine name and extras info, and the DP pair is loaded SDL first
        // while the others load IAL first.
        if (DeviceConfiguration_qcom.isLoadLibrary) {
            LogUtility_qcom.myLogInfo(TAG, "IAL  library");
            if ("SE4750".equals(Barcode2DSHardwareInfo.getInstance().getEngineName())) {
                if ("DP".equals(Barcode2DSHardwareInfo.getInstance().getEngineExtrasInfo())) {
                    LogUtility_qcom.myLogInfo(TAG, "2D------------- library  4750 dp");
                    System.loadLibrary("SDL4750DP");
                    System.loadLibrary("IAL4750DP");
                } else {
                    LogUtility_qcom.myLogInfo(TAG, "2D------------- library  4750 sr、mr");
                    System.loadLibrary("IAL");
                    System.loadLibrary("SDL");
                }
            } else {
                System.loadLibrary("IAL");
                System.loadLibrary("SDL");
            }
            // Loaded in every branch, after the engine-specific pair.
            System.loadLibrary("barcodereaderCam2");
        }else{
            LogUtility_qcom.myLogInfo(TAG, "不加载so");
        }

    }

    static Zebra2DQcomDecoder getInstance() {
        return INSTANCE;
    }

    private Zebra2DQcomDecoder() {
    }


    @Override
    public boolean open(Context context) {
        // Holds the same monitor as the synchronized methods close, startScan, stopScan and
        // setParameter(int, int), so an open cannot interleave with them.
        synchronized (this) {
            // An already open decoder returns true at once; the new context is ignored and nothing
            // is re-registered.
            if (isOpen()) {
                LogUtility_qcom.myLogInfo(TAG, "open() 扫描头已经打开!");
                return true;
            }
            LogUtility_qcom.myLogInfo(TAG, "open()");
            // A null context fails before any field changes.
            if (context == null) {
                return false;
            }
            this.context = context;
            int sdkInt;
            try {
                sdkInt = Build.VERSION.SDK_INT;
                // Reader id follows the camera count: 3 or more cameras open id 2, exactly 2 open
                // id 1, exactly 1 opens id 0; with 0 cameras no open is tried and the null check
                // below fails the call.
                int num = Camera.getNumberOfCameras();
                LogUtility_qcom.myLogInfo(TAG, "[open] all bcr Number1=" + num);
                if (num > 2) {
                    barcodeReader = BarCodeReader.open(2, context);
                } else if (num > 1) {
                    barcodeReader = BarCodeReader.open(1, context);
                } else if (num == 1) {
                    barcodeReader = BarCodeReader.open(0, context);
                }
            } catch (Exception e) {
                // The context was already stored above, so a failed open still replaces the
                // previous context.
                LogUtility_qcom.myLogErr(TAG, "open() Exception=" + e.toString());
                return false;
            }
            if (barcodeReader == null) {
                LogUtility_qcom.myLogInfo(TAG, "open() fail   bcr == null");
                return false;
            }
            // The decode listener must be registered before any startScan, otherwise results have
            // no route back into this class.
            barcodeReader.setDecodeCallback(decodeListener);
            // extra parameters for Android 11 and above
            if (sdkInt > Build.VERSION_CODES.Q) {
                LogUtility_qcom.myLogInfo(TAG, "11 设置特殊参数");
                // Parameters are read, changed and written back as a whole; engines other than the
                // two named size groups keep the reader's own picture size.
                BarCodeReader.Parameters parameters = barcodeReader.getParameters();
                if ("SE4710".equals(Barcode2DSHardwareInfo.getInstance().getEngineName()) || "SE4850".equals(Barcode2DSHardwareInfo.getInstance().getEngineName())) {
                    parameters.setPictureSize(1360, 800);
                } else if ("SE4750".equals(Barcode2DSHardwareInfo.getInstance().getEngineName())) {
                    parameters.setPictureSize(1360, 960);
                }
                barcodeReader.setParameters(parameters);
                // The string from property 1 selects the value for parameter 8601 (3200, 1680 or
                // the default 1760); parameter 8600 gets 0x25 in all three branches.
                String trigger = barcodeReader.getStrProperty(1);
                if (trigger.trim().indexOf("4100") >= 0) {
                    barcodeReader.setParameter(8600, 0x25);
                    barcodeReader.setParameter(8601, 3200);
                }
                //5500
                else if (trigger.trim().indexOf("5500") >= 0) {
                    barcodeReader.setParameter(8600, 0x25);
                    barcodeReader.setParameter(8601, 1680);
                }
                else {
                    barcodeReader.setParameter(8600, 0x25);
                    barcodeReader.setParameter(8601, 1760);
                }
                LogUtility_qcom.myLogInfo(TAG, "设置特殊参数 8602");
                // Written for every engine once the SDK check passes.
                barcodeReader.setParameter(8602, 1);
            }

            LogUtility_qcom.myLogInfo(TAG, "open() succ");

            //扫码指示灯
            if(scanLed==null){
                scanLed=ScanLedManage.getInstance().getScanLed();
            }
            if(scanLed!=null){
                scanLed.init(context);
            }

            // close leaves isIdle false, so without this reset every gated call would keep being
            // refused after reopening.
            isIdle.set(true);
            setOpen(true);
            return true;
        }
    }


    @Override
    public synchronized void close() {
        // With no reader open nothing changes, including the open flag and the LED.
        LogUtility_qcom.myLogInfo(TAG, "close()");
        if (barcodeReader != null) {
            LogUtility_qcom.myLogInfo(TAG, "close() being");
            barcodeReader.release();

            barcodeReader = null;

            // Cleared so gated calls stay refused until the next open sets it again.
            isIdle.set(false);
            setOpen(false);
            if (scanLed != null) {
                scanLed.free();
            }
            LogUtility_qcom.myLogInfo(TAG, "close() succ");
        } else {
            LogUtility_qcom.myLogInfo(TAG, "close bcr == null");
        }

    }


    @Override
    public void setDecodeCallback(DecodeCallback decodeCallback) {
        // No null check; passing null stops delivery of every later result.
        this.decodeCallback = decodeCallback;
    }

    @Override
    public void takePicture(IBarcodePictureCallback photoCallback) {
        // Idle is cleared before the request and only PictureListener sets it back, so until the
        // picture arrives (or stopScan or stopPreview runs) scans and previews are refused.
        if (barcodeReader != null) {
            if (isIdle.get()) {
                isIdle.set(false);
                this.pictureCallback = photoCallback;
                barcodeReader.takePicture(pictureListener);
            } else
                LogUtility_qcom.myLogDebug(TAG, "takePicture()  isIdle.get()==false");
        } else
            LogUtility_qcom.myLogDebug(TAG, "takePicture()  bcr ==null");
    }

    @Override
    public void startVideo(IBarcodeVideoCallback videoCallback) {
        // Requires idle but does not clear it; frames keep arriving at VideoListener and do not
        // affect isIdle.
        if (barcodeReader != null) {
            if (isIdle.get()) {
                this.videoCallback = videoCallback;
                barcodeReader.startVideoCapture(videoListener);
            } else
                LogUtility_qcom.myLogDebug(TAG, "startVideo()  isIdle.get()==false");
        } else
            LogUtility_qcom.myLogDebug(TAG, "startVideo()  bcr ==null");
    }

    @Override
    public void startPreview() {
        // Refused while a scan or picture is pending; the log text in this branch names
        // takePicture.
        if (barcodeReader != null) {
            if (isIdle.get()) {
                barcodeReader.startPreview();
            } else
                LogUtility_qcom.myLogDebug(TAG, "takePicture()  isIdle.get()==false");
        } else
            LogUtility_qcom.myLogDebug(TAG, "stopPreview()  bcr ==null");
    }

    @Override
    public void stopPreview() {
        // The stop call itself is gated, but idle is set back unconditionally afterwards, which
        // also releases a flag left cleared by an unanswered takePicture.
        if (barcodeReader != null) {
            if (isIdle.get()) {
                barcodeReader.stopPreview();
            } else
                LogUtility_qcom.myLogDebug(TAG, "takePicture()  isIdle.get()==false");
        } else
            LogUtility_qcom.myLogDebug(TAG, "stopPreview()  bcr ==null");

        isIdle.set(true);
    }

    @Override
    public void setPreviewDisplay(Surface surface) {
        // Uses the reader's setPreviewDisplay2 variant; the surface is applied only while idle.
        if (barcodeReader != null) {
            if (isIdle.get()) {
                barcodeReader.setPreviewDisplay2(surface);
            } else
                LogUtility_qcom.myLogDebug(TAG, "setPreviewDisplay()  isIdle.get()==false");
        } else
            LogUtility_qcom.myLogDebug(TAG, "setPreviewDisplay()  bcr ==null");
    }


    @Override
    public synchronized boolean startScan() {
        LogUtility_qcom.myLogInfo(TAG, "startScan()");
        if (barcodeReader != null) {
            if (isIdle.get()) {
                isIdle.set(false);
                LogUtility_qcom.myLogDebug(TAG, "moto scan()");
                // The timestamp is taken before startDecode, so decodeTime includes the time the
                // reader needs to start.
                scanStartTime = System.currentTimeMillis();
                int ret =barcodeReader.startDecode();
                LogUtility_qcom.myLogInfo(TAG, "startScan()  reuslt="+ret);
                if(ret==0)
                    return true;
                else {
                    LogUtility_qcom.myLogDebug(TAG, "moto scan() fail");
                    // A refused start restores idle so the next startScan can try again.
                    isIdle.set(true);
                }

            } else
                LogUtility_qcom.myLogInfo(TAG, "startScan()  isIdle.get()=" + isIdle.get());
        } else
            LogUtility_qcom.myLogInfo(TAG, "startScan()  bcr==null");

        return false;
    }

    @Override
    public synchronized void stopScan() {
        LogUtility_qcom.myLogInfo(TAG, "stopScan()");
        if (barcodeReader != null) {
            LogUtility_qcom.myLogDebug(TAG, "bcr.stopDecode()");
            // Idle is set afterwards whether or not a scan was running.
            barcodeReader.stopDecode();
            isIdle.set(true);
        } else
            LogUtility_qcom.myLogInfo(TAG, "stopScan()  bcr==null");
    }

    @Override
    public boolean startHandsFree() {
        LogUtility_qcom.myLogDebug(TAG, "startHandsFree()");
        boolean ret = false;
        if (barcodeReader != null) {
            // Hands-free mode starts with argument 0x07, is not gated by isIdle and leaves it
            // unchanged; true only when the reader returns 0.
            int retInt = barcodeReader.startHandsFreeDecode(0x07);
            LogUtility_qcom.myLogDebug(TAG, "startHandsFree ret= " + retInt);
            if (retInt == 0) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public boolean stopHandsFree() {
        LogUtility_qcom.myLogDebug(TAG, "stopHandsFree()");
        boolean ret = false;
        if (barcodeReader == null) {
            return ret;
        }
        // Stopping is done by writing 0 to parameter 138 rather than by a dedicated stop call;
        // true only when that write returns 0.
        int retInt = barcodeReader.setParameter(138, 0);
        LogUtility_qcom.myLogDebug(TAG, "stopHandsFree ret= " + retInt);
        if (retInt == 0) {
            ret = true;
        }

        return ret;
    }

    @Override
    public int fWUpdate(String s, boolean b, boolean b1) {
        if (barcodeReader == null) {
            return -1;
        }
        // The reader's return value is passed through unchanged; -1 stands for a closed decoder.
        return barcodeReader.FWUpdate(s, b, b1);
    }

    @Override
    public void getLastDecImage(IBarcodeImageCallback iBarcodeImageCallback) {
        if (barcodeReader != null) {
            // Parameter 905 is switched on first when it reads 0; the write goes through the
            // synchronized setParameter and its result is not checked.
            int value = getNumParameter(905);
            if (value == 0) {
                this.setParameter(905, 1);
            }
            // The callback gets the bytes only when they are non-null and non-empty; a closed
            // reader, null data or an empty array all fall through to the null delivery below.
            byte[] data = barcodeReader.getLastDecImage();
            if (data != null) {
                LogUtility_qcom.myLogDebug(TAG, "getLastDecImage()  data.lenng =" + data.length);

                if(data.length>0){
                    if(iBarcodeImageCallback!=null){
                        iBarcodeImageCallback.onBarcodeImage( data);
                        return;
                    }
                }
            } else {
                LogUtility_qcom.myLogDebug(TAG, "getLastDecImage()  data = null");
            }
        }
        if(iBarcodeImageCallback!=null){
            iBarcodeImageCallback.onBarcodeImage( null);
        }
    }

    @Override
    public int getNumParameter(int i) {
        LogUtility_qcom.myLogDebug(TAG, "getNumParameter  paramNum=" + i);
        if (barcodeReader != null) {
            int value = barcodeReader.getNumParameter(i);
            LogUtility_qcom.myLogDebug(TAG, "getNumParameter  value=" + value);
            return value;
        }
        return -1;

    }

    @Override
    public synchronized boolean setParameter(int paramNum, int paramVal) {
        LogUtility_qcom.myLogDebug(TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + paramVal);
        if (barcodeReader != null) {
            int ret = barcodeReader.setParameter(paramNum, paramVal);

            if (ret == 0) {
                LogUtility_qcom.myLogDebug(TAG, "setParameter()  success");
                return true;
            } else {
                LogUtility_qcom.myLogDebug(TAG, "setParameter()  fail");
            }
        }
        return false;
    }

    @Override
    public void setTimeOut(int i) {
        LogUtility_qcom.myLogDebug(TAG, "setTimeOut() timeOut= " + i);
        // The 1 to 10 range is checked before the reader, so bad values throw even while closed; a
        // valid value is scaled by 10 into parameter 136 (5 becomes 50) and silently dropped while
        // busy or closed.
        if (i < 1 || i > 10) {
            throw new IllegalArgumentException("invalid argument!");
        }
        if (barcodeReader != null) {
            if (isIdle.get()) {
                barcodeReader.setParameter(136, i * 10);
            }
        }
    }

    @Override
    public boolean setParameter(int i, String s) {
        LogUtility_qcom.myLogDebug(TAG, "setParameter  paramNum=" + i + "  paramVal=" + s);
        if (barcodeReader != null) {
            int ret = barcodeReader.setParameter(i, s);

            if (ret == 0) {
                LogUtility_qcom.myLogDebug(TAG, "setParameter()  success");
                return true;
            } else {
                LogUtility_qcom.myLogDebug(TAG, "setParameter()  fail");
            }
        }
        return false;
    }

    @Override
    public String getStrProperty(int i) {
        LogUtility_qcom.myLogDebug(TAG, "getStrProperty() propNum=" + i);
        if (barcodeReader == null) {
            // The string "-1" is returned while closed, matching getStrParameter.
            return "-1";
        }
        return barcodeReader.getStrProperty(i);
    }

    @Override
    public String getStrParameter(int i) {
        LogUtility_qcom.myLogDebug(TAG, "getNumParameter  paramNum=" + i);
        if (barcodeReader != null) {
            String value = barcodeReader.getStrParameter(i);
            LogUtility_qcom.myLogDebug(TAG, "getNumParameter  value=" + value);
            return value;
        }
        return "-1";
    }

    @Override
    public void setBackgroundThreadCallback(boolean b) {
        // Static on the reader class, so it works without an open decoder.
        BarCodeReader.setBackgroundThreadCallback(b);
    }

    // Searches from the highest reader id down for a reader whose preview sizes match a known profile
    private int findReaderId(Context context) {
        // If counting throws, the count stays 0, scannerId starts at -1 and the loop exits at once
        // with -1.
        int ReadersCount = 0;
        try {
            ReadersCount = BarCodeReader.getNumberOfReaders();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtility_qcom.myLogDebug(TAG, "all bcr Number=" + ReadersCount);
        BarCodeReader tempReader = null;
        int scannerId = ReadersCount - 1;
        BarCodeReader.Parameters preferredParams = null;
        do {
            // Ids are tried from the highest down; running below 0 ends the search with -1.
            if (scannerId <= -1) {
                scannerId = -1;
                break;
            }
            try {
                tempReader = BarCodeReader.open(scannerId, context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (tempReader != null) 
            {
                BarCodeReader.Parameters shortRange = null;
                boolean supportedPreferredSize = false;
                // The first list is parsed once; after a mismatch preferredParams holds the second
                // list, and later readers compare against that list in both checks.
                if (preferredParams == null) {
                    String preferredSize = new String("picture-size-values=752x480,720x480,640x480,352x288,320x240,176x144,160x120;preferred-preview-size-for-video=752x480;preview-size=752x480;preview-size-values=752x480,720x480,640x480,576x432,480x360,384x288,352x288,320x240,240x160,176x144,160x120,144x176;raw-size=752x480;supported-live-snapshot-sizes=752x480,720x480,640x480,352x288,320x240,176x144,160x120;video-size=752x480;video-size-values=752x480,720x480,640x480,480x360,352x288,320x240,176x144,160x120");
                    preferredParams = tempReader.getParametersFromString(preferredSize);
                }

                shortRange = tempReader.getParameters();
                // A match needs the preview-size-values strings to be exactly equal, including
                // order.
                supportedPreferredSize = !preferredParams.get("preview-size-values").equals(shortRange.get("preview-size-values")) ? false : true;
                if (!supportedPreferredSize) 
                {
                    String preferredSize = new String("preview-size-values=1360x960,1360x800,1280x960,1280x720,864x480,800x480,768x432,752x480,720x480,640x480,576x432,480x360,384x288,352x288,320x240,240x160,176x144,160x120,144x176;preferred-preview-size-for-video=1360x960");
                    preferredParams = tempReader.getParametersFromString(preferredSize);
                    supportedPreferredSize = !preferredParams.get("preview-size-values").equals(shortRange.get("preview-size-values")) ? false : true;
                }
                // Each probe reader is released before the decision, so the caller must open the
                // returned id again.
                tempReader.release();
                if(supportedPreferredSize)
                    break;
            }
            scannerId--;
        } while (true);
        LogUtility_qcom.myLogDebug(TAG, "scannerid=" + scannerId);
        return scannerId;
    }


    /**
     * Handles every decode outcome reported by the reader and converts it into zero, one or
     * several callback deliveries.
     */
    class DecodeListener implements BarCodeReader.DecodeCallback {

        @Override
        public void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader bcr) {
            LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete() length=" + length + "  symbology=" + symbology);
            // Idle is restored first for every outcome, including the -3 case that returns without
            // any callback.
            isIdle.set(true);
            isIdle.set(true);
            // Length -3 produces no callback at all.
            if (length == -3) {
                LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete() DECODE_STATUS_MULTI_DEC_COUNT ");
                return;
            }
            int decodeTime = (int) (System.currentTimeMillis() - scanStartTime);
            if (length > 0) {
                if (symbology == 105) {
                    onBarcodeData(data, length, symbology, decodeTime);
                } else if (symbology == 181) {
                    // Symbology 181 needs at least 9 bytes and a length within the array; the
                    // type, header and trailer checks below only log, and parsing starts at byte 9
                    // either way.
                    if (length < 9 || length > data.length) {
                        LogUtility_qcom.myLogDebug(TAG, "OnDecodeComplete: Invalid Msg Length");
                        return;
                    }
                    if (data[4] != 0)
                        LogUtility_qcom.myLogDebug(TAG, "OnDecodeComplete: Invalid Msg Type");
                    if (data[5] != 0x5B || data[6] != 0x29 || data[7] != 0x3E || data[8] != 0x1E)
                        LogUtility_qcom.myLogDebug(TAG, "OnDecodeComplete: Invalid Msg Header");
                    if (data[length - 1] != 0x04)
                        LogUtility_qcom.myLogDebug(TAG, "OnDecodeComplete: Invalid Msg Trailer");
                    // Each field whose name equals "BarCode", ignoring case, is delivered as its
                    // own result with its first byte dropped: start 40 and length 12 copy bytes 41
                    // to 51, 11 bytes, so one decode can yield several callbacks or none.
                    BarcodeMessageParser parser = new BarcodeMessageParser(data, 9);
                    String fieldData = new String("BarCode");
                    while (parser.parseNext()) {
                        if (parser.getName().equalsIgnoreCase(fieldData)) {
                            byte[] rawBytes = new byte[parser.getLength() - 1];
                            System.arraycopy(data, parser.getStart() + 1, rawBytes, 0, parser.getLength() - 1);
                            onBarcodeData(rawBytes, rawBytes.length, symbology, decodeTime);
                        }
                    }
                } else if (symbology == 153) {
                    // Reads are bounded by both the reported length and the array size.
                    int available = Math.min(length, data.length);
                    if (available < 2) {
                        LogUtility_qcom.myLogDebug(TAG, "OnDecodeComplete: Invalid composite data");
                        return;
                    }
                    // the first byte carries the symbology of the composite label
                    symbology = data[0];
                    // Byte is signed, so a sub-label count above 127 reads as negative and the
                    // loop below copies nothing.
                    byte preamblelen = data[1];
                    int preamblecounter = 2;
                    byte[] temp = new byte[data.length];
                    int pos = 0;
                    // Example with available 13 and bytes s,2,h,h,3,a,b,c,h,h,2,d,e: the first
                    // pass skips to index 4, reads length 3 and copies a,b,c; the second reads
                    // length 2 at index 10 and copies d,e; pos ends at 5 and "abcde" is delivered.
                    for (int i = 0; i < preamblelen; i++) {
                        // each sub-label: two header bytes, then its length byte
                        preamblecounter += 2;
                        // Stops once the length byte would lie beyond the available data.
                        if (preamblecounter >= available) {
                            break;
                        }
                        byte msglen = data[preamblecounter++];
                        // Stops on a negative length, an overrun of the input, or when the copy
                        // would leave no slot in temp; the >= keeps one slot free so the
                        // terminator write below stays in bounds.
                        if (msglen < 0 || msglen > available - preamblecounter || msglen >= temp.length - pos) {
                            break;
                        }
                        System.arraycopy(data, preamblecounter, temp, pos, msglen);
                        preamblecounter = preamblecounter + msglen;
                        pos = pos + msglen;
                    }
                    data = temp;
                    // The zero byte sits after the copied text; onBarcodeData copies only pos
                    // bytes, so it is not delivered, and with no sub-labels copied an empty result
                    // is still sent with result code 1.
                    data[pos] = 0x00;
                    onBarcodeData(data, pos, symbology, decodeTime);
                } else {
                    onBarcodeData(data, length, symbology, decodeTime);
                }
            } else {
                // Non-positive lengths map to entity codes: -1 gives -1, 0 gives 0, and any other
                // value gives -2, each with the elapsed decodeTime.
                if (decodeCallback != null) {
                    switch (length) {
                        case -1:
                            LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete cancel decodeTime=" + decodeTime + " symbology=" + symbology);
                            decodeCallback.onDecodeComplete(new BarcodeEntity(-1, decodeTime));
                            break;
                        case 0:
                            LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete timeout decodeTime=" + decodeTime + " symbology=" + symbology);
                            decodeCallback.onDecodeComplete(new BarcodeEntity(0, decodeTime));
                            break;
                        default:
                            LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete faile decodeTime=" + decodeTime + " symbology=" + symbology);
                            decodeCallback.onDecodeComplete(new BarcodeEntity(-2, decodeTime));
                            break;
                    }
                } else {
                    LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete == null");
                }
            }
        }

        @Override
        public void onEvent(int event, int info, byte[] data, BarCodeReader bcr) {
        }

    }

    /**
     * Walks a symbology 181 message field by field; each parseNext call locates one field from
     * offset, sets name, start and length, and moves offset past the field's trailing byte.
     */
    private class BarcodeMessageParser {
        private byte[] data;
        private int offset;
        private int start;
        private int length;
        private String name;

        public BarcodeMessageParser(byte[] data, int offset) {
            this.data = data;
            this.offset = offset;

        }

        public int getStart() {
            return this.start;
        }

        public int getLength() {
            return this.length;
        }

        public String getName() {
            return this.name;
        }

        public boolean parseNext() {
            boolean ret = false;
            int dataIdentifier = 0;
            do {
                // Parsing ends at a negative offset, fewer than 2 bytes left, or a 0x04 byte.
                if (offset < 0 || offset + 2 > data.length || data[offset] == 0x04) {
                    return ret;
                } else {
                    try {
                        // The two bytes are parsed as a decimal number and must equal 9, otherwise
                        // parsing ends; every path breaks or returns, so the loop body runs once.
                        dataIdentifier = Integer.parseInt(new String(data, offset, 2));
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    if (dataIdentifier == 9) {
                        ret = true;
                        break;
                    }
                    return false;
                }
            } while (!ret);

            int boffset = this.offset + 2;
            byte[] bData = this.data;
            // The message is boxed into a list so indexOfGs can search with subList().indexOf;
            // this copy is rebuilt on every parseNext call.
            Byte[] temp = new Byte[bData.length];
            int ctr = 0;
            for (byte b : bData) {
                temp[ctr++] = (Byte) b;

            }
            List<Byte> barr = new ArrayList<Byte>(Arrays.asList(temp));
            if (boffset >= this.data.length)
                return false;
            // A missing 0x1D here is only logged; the search below still looks ahead up to 20
            // bytes.
            if (this.data[boffset] != 0x1D)
                LogUtility_qcom.myLogDebug(TAG, "expecting Gs after indicator");
            int gs1 = indexOfGs(barr, boffset, 20);
            if (gs1 < 0)
                return false;
            int			gs2 = indexOfGs(barr, gs1 + 1, 21);
            if (gs2 < 0)
                return false;

            
            // The name is the text between the first and second 0x1D; the span up to the third is
            // skipped.
            byte[] tmpByte = Arrays.copyOfRange(data, gs1+1, gs2);
            name = new String(tmpByte);

			int gs3	= indexOfGs(barr, gs2 + 1, 21);
			if (gs3 < 0)
				return false;

			//Data length
			int gs4	= indexOfGs(barr, gs3 + 1, 21);
			if (gs4 < 0)
				return false;
			// The text between the third and fourth 0x1D is the data length in decimal.
			tmpByte = Arrays.copyOfRange(data, gs3+1, gs4);
			String len = new String(tmpByte);
			try {
				length = Integer.parseInt(len);
			} catch (NumberFormatException e) {
				return false;
			}

			start = gs4+1;
			// Length must be at least 1 and leave one byte after the data: with 100 bytes and
			// start 60, length is at most 39 and the 0x1E check reads index 99.
			if (length < 1 || length >= data.length - start)
				return false;
						
			if(data[this.start + this.length]!=0x1E)
				LogUtility_qcom.myLogDebug(TAG, "expecting Rs after indicator");
			// The next call starts right after the expected 0x1E position, whether or not that
			// byte matched.
			this.offset = this.start + this.length + 1;
            ret = true;
            return ret;

        }

        /**
         * Searches the window from the start index, clipped to the list end, and returns an
         * absolute index or -1: from 30 with window 21 covers 30 to 50, and a 0x1D at 34 returns
         * 34.
         */
        private int indexOfGs(List<Byte> barr, int from, int window) {
            if (from < 0 || from >= barr.size()) {
                return -1;
            }
            int idx = barr.subList(from, Math.min(from + window, barr.size())).indexOf((byte) 0x1D);
            return idx < 0 ? -1 : idx + from;
        }
    }

    /**
     * Restores idle before forwarding, so a new scan or picture is allowed even while the callback
     * runs.
     */
    class PictureListener implements BarCodeReader.PictureCallback {

        @Override
        public void onPictureTaken(int format, int headerlen, int datalen,
                                   byte[] data, BarCodeReader bcr) {
            LogUtility_qcom.myLogDebug(TAG, "onPictureTaken()  format =" + format);
            isIdle.set(true);
            if (pictureCallback != null) {
                pictureCallback.onPictureTaken(format, headerlen, datalen, data);
            }
        }

    }

    /**
     * Forwards frames to whichever video callback is current; idle is left unchanged.
     */
    class VideoListener implements BarCodeReader.VideoCallback {

        @Override
        public void onVideoFrame(int format, int headerlen, int datalen,
                                 byte[] data, BarCodeReader bcr) {
            LogUtility_qcom.myLogDebug(TAG, "onVideoFrame()  format =" + format);
            if (videoCallback != null) {
                videoCallback.onVideoFrame(format, headerlen, datalen, data);
            }
        }

    }

    /**
     * Builds a success entity with result code 1 from exactly dataLength bytes; the String uses
     * the platform default charset, and with no callback registered the LED does not blink.
     */
    private void onBarcodeData(byte[] data, int dataLength, int barcodeType, int decodeTime) {
        if (decodeCallback != null) {
            byte[] decodeData = java.util.Arrays.copyOf(data, dataLength);
            if (LogUtility_qcom.isDebug()) {
                LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete success decodeTime=" + decodeTime + " symbology=" + barcodeType);
                LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete success barcodeData=" + new String(decodeData));
            }
            if(scanLed!=null){
                scanLed.blink();
            }
            BarcodeEntity mEntity = new BarcodeEntity();
            mEntity.setBarcodeBytesData(decodeData);
            mEntity.setBarcodeData(new String(decodeData, 0, decodeData.length));
            mEntity.setDecodeTime(decodeTime);
            mEntity.setResultCode(1);
            mEntity.setBarcodeSymbology(barcodeType);
            decodeCallback.onDecodeComplete(mEntity);
        } else {
            LogUtility_qcom.myLogDebug(TAG, "scanCallbackListener == null");
        }
    }

}

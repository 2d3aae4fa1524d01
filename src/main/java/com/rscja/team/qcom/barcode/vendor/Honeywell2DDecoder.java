/*
 * Drives a 2D imaging barcode engine through the com.hsm.barcode Decoder SDK behind the
 * BarcodeDecoder interface, and exposes it as a single eagerly built instance. open connects the
 * decoder library, starts one background ScanThread and registers a listener. startScan wakes that
 * thread, which blocks in waitForDecode for up to timeOut milliseconds. The thread then posts the
 * outcome to a main-looper Handler, which turns it into a BarcodeEntity for the DecodeCallback.
 * stopScan and close clear the shared scanning flag, which the listener reports to the decoder
 * while it reads. Most other public methods forward settings to the decoder, and saveLastImage
 * writes the last captured frame to a file.
 */
package com.rscja.team.qcom.barcode.vendor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hsm.barcode.DecodeOptions;
import com.hsm.barcode.DecodeWindowing;
import com.hsm.barcode.Decoder;
import com.hsm.barcode.DecoderException;
import com.hsm.barcode.DecoderListener;
import com.hsm.barcode.ImageAttributes;
import com.hsm.barcode.ImagerProperties;
import com.hsm.barcode.SymbologyConfig;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.team.qcom.DeviceConfiguration_qcom;
import com.rscja.team.qcom.utility.LogUtility_qcom;
import com.zebra.adc.decoder.SymbologyConfiguration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Honeywell2DDecoder extends BarcodeDecoder {
    /**
     * Built during class initialization, ahead of logTag and the static block below, so the
     * constructor must not rely on either; getInstance hands out this object.
     */
    private static Honeywell2DDecoder sInstance = new Honeywell2DDecoder();
    static String logTag = "Honeywell2DDecoder";

    static {
        // Native libraries load only when DeviceConfiguration_qcom.isLoadLibrary is set: on API 28
        // (P) and later a single library, below it three libraries in this order.
        if (DeviceConfiguration_qcom.isLoadLibrary) {
            LogUtility_qcom.myLogInfo(logTag, "2D library being");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LogUtility_qcom.myLogInfo(logTag,"HSMDecoderBAPI");
                System.loadLibrary("HSMDecoderBAPI");
            } else {
                System.loadLibrary("HsmKil");//Honeywell公司提供的内核层库
                System.loadLibrary("HHPScanInterface");
                System.loadLibrary("HSMDecoderAPI");
            }
        } else {
            LogUtility_qcom.myLogInfo(logTag, "不加载so");
        }
    }

    private Decoder decoder; // 声明SDK对象
    private ScanThread scanThread;
    private DecodeCallback decodeCallback;
    /**
     * One listener object, registered again with the decoder on every successful open.
     */
    private KeepGoingListener decoderListener;
    /**
     * Helper used only by setSymbologySettings to apply per-symbology settings to decoder.
     */
    private SymbologyConfiguration symbologyConfiguration;
    /**
     * android的单位是毫秒
     * 返回值的单位: 毫秒
     * 设置值: 秒
     */
    private int timeOut = 10 * 1000;
    /**
     * Written on the scan thread just before each waitForDecode and read after it to compute the
     * decode time in milliseconds; the constructor's value is overwritten before first use.
     */
    private long scanStartTime;
    private ScanLed scanLed = null;

    /**
     * Runs once, from the sInstance initializer; timeOut starts at 10 000 ms, the same as the
     * upper limit setTimeOut accepts.
     */
    private Honeywell2DDecoder() {
        // 创建SDK对象
        decoder = new Decoder();
        scanThread = null;
        decodeCallback = null;
        decoderListener = new KeepGoingListener();
        symbologyConfiguration = new SymbologyConfiguration();

        timeOut = 10 * 1000;
        scanStartTime = System.currentTimeMillis();
        scanLed = null;
    }

    /**
     * Stops the worker first, then disconnects the decoder. exitThread ends the run loop, and up
     * to 100 polls 10 ms apart (about 1 s at most) wait for isScanning to turn false. The thread
     * reference is then dropped, so the next open creates a fresh ScanThread.
     */
    @Override
    public synchronized void close() {
        LogUtility_qcom.myLogInfo(logTag, "close begin");
        if (scanThread != null) {//释放扫描线程
            scanThread.exitThread();
            for (int k = 0; k < 100; k++) {
                LogUtility_qcom.myLogInfo(logTag, "close   k =" + k);
                try {
                    if (!scanThread.isScanning()) {
                        break;
                    }
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            scanThread = null;
        } else {
            LogUtility_qcom.myLogInfo(logTag, "close threadScan == null");
        }
        if (decoder != null) { //注销解码库，释放服务
            try {
                // 注销解码库
                decoder.disconnectDecoderLibrary();
                LogUtility_qcom.myLogInfo(logTag, "close() succ");
            } catch (DecoderException dExc) {
                LogUtility_qcom.myLogErr(logTag, dExc.getMessage());
            }
        } else {
            LogUtility_qcom.myLogInfo(logTag, "close decoder == null");
        }
        // The open flag is cleared even if disconnect threw, so a later open tries to connect
        // again instead of returning true at once.
        setOpen(false);

        if (scanLed != null) {
            // scanLed is freed but kept, so the next open calls init on the same object.
            scanLed.free();
        }

        LogUtility_qcom.myLogInfo(logTag, "close end");
    }

    /**
     * Builds a multi-line report from decoder revisions and imager properties; any exception is
     * returned as text instead of thrown, so callers always get a string.
     */
    @Override
    public String getDecoderSVersionInfo() {
        try {
            String decVersion = decoder.getDecoderRevision();
            String dclVersion = decoder.getControlLogicRevision();

            // Keeps the text after the first ':' and drops the final character: for "Rev:1.23]"
            // the result is "1.23". With no colon indexOf gives -1, so the substring starts at 0.
            int index = decVersion.indexOf(":");
            decVersion = decVersion.substring(index + 1, decVersion.length() - 1);

            index = dclVersion.indexOf(":");
            dclVersion = dclVersion.substring(index + 1, dclVersion.length() - 1);

            LogUtility_qcom.myLogDebug(logTag, "Get imager props...");
            ImagerProperties ip = new ImagerProperties();
            decoder.getImagerProperties(ip);
            Log.d(logTag, "...Return from imager props");

            // FirmwareEngineID is printed in hex next to getEngineID's value, so an ID of 42 shows
            // as "0x2a(…)".
            return "== Engine Information ==" + "\n" +
                    "EngineID: " + "0x"+Integer.toHexString(ip.FirmwareEngineID) + "(" + decoder.getEngineID() + ")" + "\n" +
                    "S/N: " + decoder.getEngineSerialNumber() + "\n" +
                    "PSoC Rev: " + decoder.getPSOCMajorRev() + "." + decoder.getPSOCMinorRev() + "\n" +
                    "Cols: " + ip.Columns + " Rows: " + ip.Rows + "\nAimerType: " + ip.AimerType + " Optics: " + ip.Optics +"\n\n" +


                    "== Revision Information ==" + "\n" +
                    "API: " + decoder.getAPIRevision() + "\n" +
                    "Decoder: " + decVersion + "\n" +
                    "DCL: " + dclVersion + "\n" +
                    "Scan Driver: " + decoder.getScanDriverRevision();

        } catch (Exception ex) {
            return "getEngineAndVersionInfo ex:"+ex.toString();
        }
    }

    /**
     * Returns true at once when already open and false for a null context before anything is
     * touched. Otherwise it connects the library, starts the worker only if none exists, registers
     * the listener, and only then marks the decoder open, which startBarcode requires. Any
     * exception leaves the open flag false and returns false.
     */
    @Override
    public synchronized boolean open(Context context) {
        if (isOpen()) {
            LogUtility_qcom.myLogInfo(logTag, "open() 扫描头已经打开!");
            return true;
        }
        if (context == null) {
            return false;
        }
        try{
            LogUtility_qcom.myLogInfo(logTag, "open begin");
            // 连接解码库
            decoder.connectDecoderLibrary();
            // A worker started by an earlier call is reused, so repeated open attempts never run
            // two scan threads.
            if (scanThread == null) {
                scanThread = new ScanThread(context);
                Thread thread = new Thread(scanThread);
                thread.start();
            }
            LogUtility_qcom.myLogInfo(logTag, "open ok");
            // Set decoder listener for reading modes
            decoder.setDecoderListeners(decoderListener);// 设置Decoder监听
            setOpen(true);

            // The LED is fetched once from ScanLedManage and may be null, in which case scanning
            // runs without LED feedback.
            if (scanLed == null) {
                scanLed = ScanLedManage.getInstance().getScanLed();
            }
            if (scanLed != null) {
                scanLed.init(context);
            }

        }
        catch(Exception ex) { //扫描头未正常打开，返回false
            setOpen(false);
            LogUtility_qcom.myLogErr(logTag, ex.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /**
     * Takes whole seconds in 1..10 and stores milliseconds: 3 becomes 3000, while 0 or 11 throws
     * IllegalArgumentException and keeps the previous value. The new value applies from the next
     * waitForDecode call.
     */
    @Override
    public void setTimeOut(int timeout) {
        LogUtility_qcom.myLogDebug(logTag, "setTimeOut()  timeOut=" + timeout);

        if (timeout < 1 || timeout > 10) {
            throw new IllegalArgumentException("invalid argument!");
        }
        this.timeOut = timeout * 1000;
    }

    /**
     * Returns false when no worker exists or, through startBarcode, when the decoder is closed or
     * a scan is still running. True only means the worker was woken; the barcode or failure
     * arrives later through the DecodeCallback.
     */
    @Override
    public synchronized boolean startScan() {
        if (scanThread != null) {
            LogUtility_qcom.myLogDebug(logTag, "startScan()");
            return scanThread.startBarcode();
        } else {
            LogUtility_qcom.myLogDebug(logTag, "threadScan==null");
            return false;
        }
    }

    /**
     * Only clears the worker's scanning flag and does not interrupt waitForDecode itself; the flag
     * is what KeepGoingListener returns to the decoder, and any outcome still reaches the callback
     * through the handler.
     */
    @Override
    public synchronized void stopScan() {
        if (scanThread != null) {
            LogUtility_qcom.myLogDebug(logTag, "stopScan()");
            scanThread.stopBarcode();
        } else {
            LogUtility_qcom.myLogDebug(logTag, "threadScan==null");
        }

    }

    /**
     * Package-private access point to the instance built at class initialization.
     */
    static Honeywell2DDecoder getInstance() {
        return sInstance;
    }

    /**
     * This and the following wrappers ending in 2 or 3 forward one call to decoder, log it, and
     * catch DecoderException, logging it and printing its stack trace. Callers cannot see a
     * failure except where a getter returns -1.
     */
    public void setSymbologyConfig3(SymbologyConfig symbologyConfig) {
        LogUtility_qcom.myLogDebug(logTag, "setSymbologyConfig");
        try {
            decoder.setSymbologyConfig(symbologyConfig);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "setSymbologyConfig()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    public void setDecodeWindowMode3(int nMode) {
        LogUtility_qcom.myLogDebug(logTag, "setDecodeWindowMode()  nMode="+nMode);
        try {
            decoder.setDecodeWindowMode(nMode);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "setDecodeWindowMode()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    public void setLightsMode3(int Mode) {
        LogUtility_qcom.myLogDebug(logTag, "setLightsMode()  Mode="+Mode);
        try {
            decoder.setLightsMode(Mode);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "setLightsMode()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    public void setShowDecodeWindow3(int nMode) {
        LogUtility_qcom.myLogDebug(logTag, "setShowDecodeWindow()  nMode="+nMode);
        try {
            decoder.setShowDecodeWindow(nMode);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "setShowDecodeWindow()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Logs the config fields only when debug logging is on, then delegates to
     * SymbologyConfiguration with this decoder and returns its result.
     */
    public boolean setSymbologySettings(SymbologyConfiguration.BarcodeSymbologyID symbologyID, SymbologyConfig symbolog) {
        if (LogUtility_qcom.isDebug()) {
            LogUtility_qcom.myLogDebug(logTag, "SetSymbologySettings()  symbologyID="+symbologyID);
            LogUtility_qcom.myLogDebug(logTag, "SetSymbologySettings()  symbolog.Flags="+symbolog.Flags);
            LogUtility_qcom.myLogDebug(logTag, "SetSymbologySettings()  symbolog.Mask="+ symbolog.Mask);
            LogUtility_qcom.myLogDebug(logTag, "SetSymbologySettings()  symbolog.MaxLength="+ symbolog.MaxLength);
            LogUtility_qcom.myLogDebug(logTag, "SetSymbologySettings()  symbolog.MinLength="+ symbolog.MinLength);
        }
        return symbologyConfiguration.SetSymbologySettings(decoder, symbologyID, symbolog);
    }

    public void getSymbologyConfigDefaults3(SymbologyConfig symbologyConfig) {
        LogUtility_qcom.myLogDebug(logTag, "getSymbologyConfigDefaults");
        try {
            decoder.getSymbologyConfigDefaults(symbologyConfig);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "getSymbologyConfigDefaults()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    public void setDecodeAttemptLimit3(int nLimit) {
        LogUtility_qcom.myLogDebug(logTag, "setDecodeAttemptLimit()  limit="+nLimit);
        try {
            decoder.setDecodeAttemptLimit(nLimit);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "setDecodeAttemptLimit()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns the decoder's minimum length for symID, or -1 after a DecoderException.
     */
    public int getSymbologyMinRange3(int symID) {
        LogUtility_qcom.myLogDebug(logTag, "getSymbologyMinRange()  symID="+symID);
        try {
            return decoder.getSymbologyMinRange(symID);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "getSymbologyMinRange()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
        return -1;
    }

    public void getSymbologyConfig3(SymbologyConfig symbologyConfig) {
        LogUtility_qcom.myLogDebug(logTag, "getSymbologyConfig");
        try {
            decoder.getSymbologyConfig(symbologyConfig);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "getSymbologyConfig()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    public void setDecodeWindow3(DecodeWindowing.DecodeWindow window) {
        LogUtility_qcom.myLogDebug(logTag, "setDecodeWindow(DecodeWindow window)");
        try {
            decoder.setDecodeWindow(window);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "setDecodeWindow()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns the decoder's maximum length for symID, or -1 after a DecoderException.
     */
    public int getSymbologyMaxRange3(int symID) {
        LogUtility_qcom.myLogDebug(logTag, "getSymbologyMaxRange()  symID="+symID);
        try {
            return decoder.getSymbologyMaxRange(symID);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "getSymbologyMaxRange()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
        return -1;
    }

    public void setDecodeOptions2(DecodeOptions options) {
        LogUtility_qcom.myLogDebug(logTag, "setDecodeOptions()");
        try {
            decoder.setDecodeOptions(options);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "setDecodeOptions()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Unlike its neighbours this wrapper has no try/catch, so anything setDecodeParameter throws
     * reaches the caller.
     */
    public void setDecodeParameter3(int menutag, int value) {
        LogUtility_qcom.myLogDebug(logTag, "setDecodeParameter()  menutag="+menutag+"  value="+value);
        decoder.setDecodeParameter(menutag, value);
    }

    public void getDecodeWindow3(DecodeWindowing.DecodeWindow window) {
        LogUtility_qcom.myLogDebug(logTag, "getDecodeWindow(DecodeWindow window)");
        try {
            decoder.getDecodeWindow(window);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "getDecodeWindow()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns the current window mode, or -1 after a DecoderException.
     */
    public int getDecodeWindowMode3() {
        LogUtility_qcom.myLogDebug(logTag, "getDecodeWindowMode()");
        try {
            return decoder.getDecodeWindowMode();
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "getDecodeWindowMode()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
        return -1;
    }

    public void getDecodeOptions2(DecodeOptions options) {
        LogUtility_qcom.myLogDebug(logTag, "getDecodeOptions()");
        try {
            decoder.getDecodeOptions(options);
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "getDecodeOptions()  DecoderException="+ e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Fetches the most recent frame and saves it as PNG at quality 100. filePath is a base name
     * because saveImage appends ".png", so "/data/scan/last" becomes "/data/scan/last.png".
     * Returns false on a null or empty path, a DecoderException, a null frame or a failed write.
     */
    public boolean saveLastImage(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            LogUtility_qcom.myLogErr(logTag, "filePath$name is null ");
            return false;
        }

        byte[] image = null;
        ImageAttributes imageAtt = new ImageAttributes();
        try {
            image = decoder.getLastImage(imageAtt);
        } catch (DecoderException dExc) {
            LogUtility_qcom.myLogErr(logTag, "getLastImage error " + dExc.getErrorCode() + " - " + dExc.getMessage());
            return false;
        }
        if (image == null) {
            LogUtility_qcom.myLogErr(logTag, "getLastImage image==null ");
            return false;
        }

        return saveImage(image, 100, filePath, "png");
    }

    /**
     * Writes image as raw bytes, a binary PGM or a PNG depending on expName, appending the
     * matching extension to filePath; any other expName returns false without writing. Width and
     * height come from the decoder, not the caller, so they describe the decoder's current image.
     * Missing parent directories are created first.
     */
    private boolean saveImage(byte[] image, int quality, String filePath, String expName) {
        LogUtility_qcom.myLogDebug(logTag, "StoreByteImage filePath$name="+filePath+"   expName="+expName);

        File fileDir = new File(filePath).getParentFile();
        if (fileDir != null && !fileDir.exists()) {
            LogUtility_qcom.myLogDebug(logTag, "创建父目录： " + fileDir.toString());
            fileDir.mkdirs();
        }

        BufferedOutputStream bos = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int w = decoder.getImageWidth();
            int h = decoder.getImageHeight();

            FileOutputStream fos;
            // Raw output is the byte array unchanged, with no header, so a reader needs w and h
            // from elsewhere.
            if (expName.equals("raw")) {
                filePath = filePath + ".raw";
                fos = new FileOutputStream(filePath);
                bos = new BufferedOutputStream(fos);
                bos.write(image);
                LogUtility_qcom.myLogDebug(logTag, "RAW file save success! filePath$name=" + filePath);

            } else if (expName.equals("pgm")) {
                // P5 is binary greyscale PGM: the header is "P5", a comment line, "<w> <h>" such
                // as "640 480", and the maximum grey value 255, followed by one byte per pixel.
                filePath = filePath + ".pgm";
                fos = new FileOutputStream(filePath);
                bos = new BufferedOutputStream(fos);
                bos.write(("P5").getBytes());
                bos.write(("\n").getBytes());
                bos.write(("# last image sent to decoder").getBytes());
                bos.write(("\n").getBytes());
                bos.write(Integer.toString(w).getBytes());
                bos.write((" ").getBytes());
                bos.write(Integer.toString(h).getBytes());
                bos.write(("\n").getBytes());
                bos.write(("255").getBytes());
                bos.write(("\n").getBytes());
                bos.write(image);
                LogUtility_qcom.myLogDebug(logTag, "PGM file save success! filePath$name=" + filePath);

            } else if (expName.equals("png")) {
                // RGB_565 stores 5, 6 and 5 bits per channel, so grey levels are reduced when
                // setPixels writes into this bitmap.
                Bitmap bitimage = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

                int[] pixels = new int[w * h * 2];
                int pixels_index = 0;
                // Reads the frame row by row at one byte per pixel: pixel (j,i) is image[i * w +
                // j]. Multiplying by 0x010101 copies that level into red, green and blue, so 0x40
                // becomes 0x404040.
                for (int i = 0; i < h; i++) {
                    for (int j = 0; j < w; j++) {
                        // The GrayScale of the pixel at coordinate (j,i)
                        final int grayScale32 = (int) image[i * w + j];
                        // Convert grayScale32 to RGB888
                        final int pixel = 0x010101 * grayScale32;
                        // Set the pixel color at coordinate (j,i)
                        pixels[pixels_index] = pixel;
                        pixels_index++;
                    }
                }
                // A stride of w matches the row-major order in which the loop filled pixels.
                bitimage.setPixels(pixels, 0, w, 0, 0, w, h);
                filePath = filePath + ".png";
                fos = new FileOutputStream(filePath);
                bos = new BufferedOutputStream(fos);
                // Android ignores the quality argument for PNG, since the format is lossless.
                bitimage.compress(Bitmap.CompressFormat.PNG, quality, bos);

            } else {
                LogUtility_qcom.myLogDebug(logTag, "!! invalid image save type !!");
                return false;
            }

            // flush and close the buffer
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            LogUtility_qcom.myLogDebug(logTag, "Image save was unsuccessful FileNotFoundException ="
                    + e.toString());
            return false;
        } catch (IOException e) {
            LogUtility_qcom.myLogDebug(logTag, "Image save was unsuccessful IOException ="
                    + e.toString());
            return false;
        } catch (DecoderException e) {
            LogUtility_qcom.myLogDebug(logTag, "getLastImage error " + e.getErrorCode() + " - " + e.getMessage());
            return false;
        } finally {
            // Runs on every path once the stream exists, including the exception returns, so a
            // failed write does not leave the file handle open.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    LogUtility_qcom.myLogDebug(logTag, "close stream IOException =" + e.toString());
                }
            }
        }
        return true;
    }


    /**
     * DecoderListener 的子类
     */
    private class KeepGoingListener implements DecoderListener {
        // 单击模式
        @Override
        public boolean onKeepGoingCallback() {
            // Both callbacks return the worker's scanning flag to the decoder, so once stopScan or
            // close clears it they report false; with no worker they return true.
            if (scanThread != null) {
                LogUtility_qcom.myLogDebug(logTag, "getIsScaning()=" + scanThread.isScanning());
                return scanThread.isScanning();
            }
            return true;
        }

        // 连续模式
        @Override
        public boolean onMultiReadCallback() {
            if (scanThread != null) {
                LogUtility_qcom.myLogDebug(logTag, "getIsScaning()=" + scanThread.isScanning());
                return scanThread.isScanning();
            }
            return true;
        }
    }


    /**
     * 扫描线程
     */
    private class ScanThread implements Runnable {
        private Context context;
        /**
         * running keeps the run loop alive until exitThread. scanning is set by startBarcode and
         * cleared when a decode ends, by stopBarcode, or by exitThread.
         */
        private boolean running;
        private boolean scanning;
        /**
         * Monitor the worker sleeps on; startBarcode and exitThread notify it.
         */
        private Object lock = new Object();
        private Handler handler;

        /**
         * Values for Message.what. The handler turns each into a BarcodeEntity: success gets
         * result code 1, and no-decode, timeout and cancel build it with -3, 0 and -1 plus the
         * decode time.
         */
        private final int codeSuccess = 1;
        private final int codeNoDecode = -2;
        private final int codeTimeout = 0;
        private final int codeCancel = -1;

        /**
         * running is set true before the thread starts, so run enters its loop immediately.
         */
        public ScanThread(Context context) {
            running = false;
            scanning = false;
            this.context = context;
            running = true;
            scanning = false;

            // Bound to the context's main looper, so onDecodeComplete runs on the main thread.
            // arg2 always carries the decode time in ms; for success, arg1 also holds the
            // symbology code ID and obj the barcode bytes.
            handler = new Handler(context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    int decodeTime = msg.arg2;
                    switch (msg.what) {
                        case codeNoDecode: { // 解码失败
                            LogUtility_qcom.myLogDebug(logTag, "handler decode fail decodeTime=" + decodeTime);
                            if (decodeCallback != null) {
                                BarcodeEntity ret = new BarcodeEntity(-3, decodeTime);
                                decodeCallback.onDecodeComplete(ret);
                            } else {
                                LogUtility_qcom.myLogDebug(logTag, "handler scanCallbackListener ==  null");
                            }
                            break;
                        }
                        case codeSuccess: {// 解码成功
                            LogUtility_qcom.myLogDebug(logTag, "handler decode success");
                            if (decodeCallback != null) {
                                byte[] barcode = (byte[]) msg.obj;
                                int barcodeId = msg.arg1;

                                if (LogUtility_qcom.isDebug()) {
                                    LogUtility_qcom.myLogDebug(logTag, "handler barcodeId =" + barcodeId);
                                    LogUtility_qcom.myLogDebug(logTag, "handler decodeTime =" + decodeTime);
                                    LogUtility_qcom.myLogDebug(logTag, "handler barcode =" + new String(barcode));
                                }

                                // The LED blinks only on success, and only when a callback is set.
                                if (scanLed != null) {
                                    scanLed.blink();
                                }

                                BarcodeEntity ret = new BarcodeEntity();
                                ret.setBarcodeBytesData(barcode);
                                // The text form decodes the bytes with the default charset; the
                                // raw bytes are kept alongside for callers that need another
                                // encoding.
                                ret.setBarcodeData(new String(barcode, 0, barcode.length));
                                ret.setDecodeTime(decodeTime);
                                ret.setResultCode(1);
                                ret.setBarcodeSymbology(barcodeId);
                                decodeCallback.onDecodeComplete(ret);
                            } else {
                                LogUtility_qcom.myLogDebug(logTag, "handler scanCallbackListener ==  null");
                            }
                            break;
                        }
                        case codeTimeout: { // 超时
                            LogUtility_qcom.myLogDebug(logTag, "handler decode fail timeOut   decodeTime=" + decodeTime);
                            if (decodeCallback != null) {
                                BarcodeEntity ret = new BarcodeEntity(0, decodeTime);
                                decodeCallback.onDecodeComplete(ret);
                            } else {
                                LogUtility_qcom.myLogDebug(logTag, "handler scanCallbackListener ==  null");
                            }
                            break;
                        }
                        case codeCancel: { // 取消
                            LogUtility_qcom.myLogDebug(logTag, "handler decode cancel   decodeTime=" + decodeTime);
                            if (decodeCallback != null) {
                                BarcodeEntity ret = new BarcodeEntity(-1, decodeTime);
                                decodeCallback.onDecodeComplete(ret);
                            } else {
                                LogUtility_qcom.myLogDebug(logTag, "handler scanCallbackListener ==  null");
                            }
                            break;
                        }

                    }
                }
            };
        }

        /**
         * Does not wake or interrupt anything; the decoder learns of the stop through the
         * keep-going callbacks.
         */
        private void stopBarcode() {
            LogUtility_qcom.myLogDebug(logTag, "stopBarcode");
            scanning = false;
        }

        /**
         * Runs one blocking decode on the worker thread. It posts codeSuccess if waitForDecode
         * returns with data. Otherwise the message's what comes from the DecoderException code, or
         * stays 2. At the end it clears scanning so the next startBarcode is accepted.
         */
        private void waitForDecodeResult() {
            if (!scanning) {
                LogUtility_qcom.myLogDebug(logTag, "扫描中!");
                return;
            }

            Message msg = null;
            int what = 2; // 其他结果，handler 不处理
            try {
                //decoder.waitForDecode() 执行时间就是解码时间，
                // 理论上是scanStopTime - scanStartTime，
                // 但是由于waitForDecode是阻塞的，SDK取不到stopTime的值，
                // 只能用最后一次解码的decoder.waitForDecode() 的执行时间作为解码时间
                LogUtility_qcom.myLogInfo(logTag, "decoder timeOut=" + timeOut);
                // Timing starts just before the blocking call: a read that returns after 350 ms is
                // reported with decodeTime 350.
                scanStartTime = System.currentTimeMillis();
                decoder.waitForDecode(timeOut);
                byte[] barcode = decoder.getBarcodeByteData();
                int resultLeng = decoder.getBarcodeLength();
                byte codeID = decoder.getBarcodeCodeID();
                LogUtility_qcom.myLogInfo(logTag, "scan resultLeng=" + resultLeng);

                // A normal return with zero length or an empty array leaves msg null, so the
                // fallback below posts what = 2, which the handler ignores, and no callback fires.
                if (resultLeng > 0 && barcode != null && barcode.length > 0) {
                    if (handler != null) {
                        int decodeTime = (int) (System.currentTimeMillis() - scanStartTime);
                        msg = handler.obtainMessage();
                        msg.what = codeSuccess;
                        msg.arg1 = codeID;
                        msg.arg2 = decodeTime;
                        msg.obj = barcode;
                        handler.sendMessage(msg);
                    } else {
                        LogUtility_qcom.myLogDebug(logTag, "handler==null");
                    }
                }
            } catch (DecoderException dExc) {
                // Any error code other than 5, 11 or 6 leaves what at 2, which the handler does
                // not handle.
                LogUtility_qcom.myLogErr(logTag, "霍尼扫描头出现异常 DecoderException "+dExc.getErrorCode());
                if (dExc.getErrorCode() == 5) { // 超时表示停止扫描
                    what = codeTimeout;
                } else if (dExc.getErrorCode() == 11) { // 11 表示软件取消了解码
                    what = codeCancel;
                } else if (dExc.getErrorCode() == 6) {
                    LogUtility_qcom.myLogErr(logTag, "出现 RESULT_ERR_NOIMAGE 异常!");
                    what = codeNoDecode;
                }
            }

            // Sent only when no success message went out, carrying the elapsed time so failure
            // callbacks also report how long the attempt took.
            if (msg == null && handler != null) {
                int decodeTime = (int) (System.currentTimeMillis() - scanStartTime);
                msg = handler.obtainMessage();
                msg.what = what;
                msg.arg2 = decodeTime;
                handler.sendMessage(msg);
            }
            // Cleared after posting, so isScanning and the keep-going callbacks stay true for the
            // whole wait.
            scanning = false;
        }

        /**
         * Sleeps on lock until startBarcode or exitThread notifies it, and decodes only if the
         * decoder is still open. After exitThread, waitForDecodeResult returns at once because
         * scanning is false, and the loop ends because running is false.
         */
        @Override
        public void run() {
            while (running) {
                synchronized (lock) { // 令自身阻塞，等待唤醒
                    try {
                        // The wait is skipped when scanning is already true, so a start that sets
                        // the flag before this thread reaches the monitor is not lost.
                        if (running && !scanning) {
                            // Integer.MAX_VALUE ms is about 24.8 days, so in practice the thread
                            // wakes only on notify or interruption.
                            lock.wait(Integer.MAX_VALUE);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                LogUtility_qcom.myLogInfo(logTag, "waitScanBarcode");
                if (!isOpen()) {
                    LogUtility_qcom.myLogDebug(logTag, "扫描头未打开!");
                    continue;
                }

                waitForDecodeResult();
            }
        }

        /**
         * Both flags are cleared before notifying, so the woken loop sees running as false and
         * exits; close then polls isScanning.
         */
        private void exitThread() {
            LogUtility_qcom.myLogDebug(logTag, "exitThread");
            scanning = false;
            running = false;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        /**
         * Fails when the decoder is closed or a decode is still in progress. Otherwise scanning is
         * set before notifyAll, so run either skips its wait or wakes from it with the flag
         * already visible.
         */
        private boolean startBarcode() {
            LogUtility_qcom.myLogDebug(logTag, "scanBarcode");
            if (!isOpen()) {
                LogUtility_qcom.myLogDebug(logTag, "扫描头未打开");
                return false;
            }
            if (scanning) { //扫描中，返回 false
                LogUtility_qcom.myLogDebug(logTag, "还在扫描中!");
                return false;
            }

            scanning = true;
            synchronized (lock) {
                lock.notifyAll();
            }
            return true;
        }

        public boolean isScanning() {
            return scanning;
        }
    }
}

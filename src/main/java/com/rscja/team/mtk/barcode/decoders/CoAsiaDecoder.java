/*
 * Wraps a camera-based decode library as a BarcodeDecoder singleton. open() obtains the shared
 * DecoderLibrary on the main thread, installs result and timeout handlers, and applies fixed
 * settings plus a scanner model and preview resolution chosen from the engine name. It then starts
 * the camera preview and the scan LED. startScan() and stopScan() switch decoding on and off,
 * guarded by the idle flag, which both handlers reset; the handlers turn each outcome into a
 * BarcodeEntity for the registered DecodeCallback. Scanning needs a successful open(), since scan
 * calls do nothing while the library is null.
 */
package com.rscja.team.mtk.barcode.decoders;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.SaveMode;
import com.imagealgorithmlab.barcode.SymbologyData;
import com.imagealgorithmlab.barcode.SymbologySettingItem;
import com.imagealgorithmlab.barcode.camera.DecoderLibrary;
import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.team.mtk.utility.LogUtility_mtk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 擎亚解码引擎模块
 *
 */
public class CoAsiaDecoder extends BarcodeDecoder{

	/**
	 * Eager singleton reached through the package-private getInstance(), so only classes in this
	 * package obtain it.
	 */
	private static CoAsiaDecoder INSTANCE = new CoAsiaDecoder();

	/**
	 * Null until open() obtains it. close() stops and closes the camera but keeps the reference,
	 * so a later open() reuses the same object and skips creation.
	 */
	private DecoderLibrary decoderLibrary;
	private Context context;

	/**
	 * True when no decode is running. startScan sets it false; the result handler, the timeout
	 * handler, stopScan and close set it back. While it is false, a second startScan returns false
	 * without restarting decoding.
	 */
	private AtomicBoolean idle = new AtomicBoolean(true);

	private BarcodeDecoder.DecodeCallback callback;

	private String TAG = "CoAsia2DDecoder";

	/**
	 * Reset on each accepted startScan. Both handlers subtract it from the current time to report
	 * decode time in ms, e.g. a start at 1000 and a result at 1350 give 350.
	 */
	private long startTime = System.currentTimeMillis();
	private ScanLed scanLed = null;

	private CoAsiaDecoder() {
	}
	
	static CoAsiaDecoder getInstance() {
		return INSTANCE;
	}

	@Override
	public synchronized boolean startScan() {
		LogUtility_mtk.myLogDebug(TAG, "startScan()");

		if (decoderLibrary != null) {
			if (idle.get()) {
				idle.set(false);
				startTime = System.currentTimeMillis();
				LogUtility_mtk.myLogDebug(TAG, "mDecodeLibrary.startDecoding()");
				decoderLibrary.startDecoding();
				return true;
			} else {
				LogUtility_mtk.myLogDebug(TAG, "isIdle.get()=" + idle.get());
			}
		} else {
			LogUtility_mtk.myLogDebug(TAG, "mDecodeLibrary == null!");
		}
		return false;
	}

	@Override
	public synchronized void stopScan() {
		LogUtility_mtk.myLogDebug(TAG, "stopScan()");
		if (decoderLibrary != null) {
			stopScanning2(decoderLibrary);
		} else {
			LogUtility_mtk.myLogDebug(TAG, "mDecodeLibrary == null!");
		}
		idle.set(true);
	}

	@Override
	public synchronized void close() {
		LogUtility_mtk.myLogInfo(TAG, "close()!");
		if (decoderLibrary != null) {
			this.stopScanning2(decoderLibrary);
			this.closeCamera2(decoderLibrary);
			LogUtility_mtk.myLogInfo(TAG, "mDecodeLibrary.closeSharedObject()");
		} else {
			LogUtility_mtk.myLogInfo(TAG, "mDecodeLibrary == null!");
		}
		
		if (scanLed != null) {
			scanLed.free();
		}
		
		this.idle.set(true);
		setOpen(false);
	}

	@Override
	public synchronized boolean open(Context context) {

		if (isOpen()) {
			LogUtility_mtk.myLogInfo(TAG, "open() 扫描头已经打开!");
			return true;
		}
		
		LogUtility_mtk.myLogInfo(TAG, "open()!");
		this.context = context;

		if (decoderLibrary == null) {

			if (Looper.getMainLooper() == Looper.myLooper()) {
				Log.v("hqs", (Looper.myLooper() == Looper.getMainLooper()) + "----1");
				try {
					LogUtility_mtk.myLogInfo(TAG, "111DecoderLibrary.sharedObject()");
					decoderLibrary = DecoderLibrary.sharedObject(context);
				} catch (Exception ex) {
					LogUtility_mtk.myLogErr(TAG, "111getDecoderLibrary ex=" + ex.toString());
				}
			} else {
				Log.v("hqs", (Looper.myLooper() == Looper.getMainLooper()) + "----2");
				// Cleared before the task is posted, so a true value left by an earlier open()
				// cannot end the wait early.
				ready = false;
				// DecoderLibrary is created on the main thread; wait up to 5 s for it
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						try {
							LogUtility_mtk.myLogInfo(TAG, "222DecoderLibrary.sharedObject()");
							decoderLibrary = DecoderLibrary.sharedObject(context);
							LogUtility_mtk.myLogInfo(TAG, " DecoderLibrary.sharedObject(context)    flag=true");
							ready = true;
						} catch (Exception ex) {
							LogUtility_mtk.myLogInfo(TAG, "CoAsia2DDecoder ==> getDecoderLibrary ex=" + ex.toString());
						}
					}
				});
				// If the posted task throws or has not finished by the end of the loop,
				// decoderLibrary is still null, and the check below makes open() return false.
				for (int k = 0; k < 50; k++) {
					if (ready) {
						LogUtility_mtk.myLogInfo(TAG, "CoAsia2DDecoder 获取解码对象DecoderLibrary完成()");
						break;
					} else {
						LogUtility_mtk.myLogInfo(TAG, "CoAsia2DDecoder getDecoderLibrary () k=" + k);
						SystemClock.sleep(100);
					}
				}
			}
		}

		if (decoderLibrary == null) {
			LogUtility_mtk.myLogErr(TAG, "mDecodeLibrary == null!");
			return false;
		}

		// Installed on every open, so results and timeouts reach this instance's idle flag and its
		// current callback.
		decoderLibrary.setCallback(new CoAsiaDecodeCallback());
		decoderLibrary.setTimeoutCallback(new TimeoutCallback());

		// Runs before startCameraPreview, so camera id, preview resolution and save mode are
		// already set when the preview starts.
		initConfig2(decoderLibrary);

		LogUtility_mtk.myLogInfo(TAG, "startCameraPreview()");
		decoderLibrary.startCameraPreview();
		// The LED is looked up once and reused; init runs on each open and is paired with free()
		// in close().
		if (scanLed == null) {
			scanLed = ScanLedManage.getInstance().getScanLed();
		}
		if (scanLed != null) {
			scanLed.init(context);
		}
		setOpen(true);
		return true;
	}

	/**
	 * Set by the main-thread task once the library is obtained, and read by the polling loop in
	 * open().
	 */
	boolean ready = false ;

	@Override
	public void setDecodeCallback(BarcodeDecoder.DecodeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void setTimeOut(int timeOut) {
		LogUtility_mtk.myLogDebug(TAG, "setTimeOut(timeOut=" + timeOut + ")");
		if (decoderLibrary != null) {
			decoderLibrary.setTimeout(timeOut);
		} else {
			LogUtility_mtk.myLogDebug(TAG, "mDecodeLibrary == null!");
		}
	}

	/**
	 * Reports only the first symbol in the list. A null list gives result code -2; a decoded
	 * symbol gives code 1. idle is reset before the consumer is called, so a startScan issued from
	 * that callback passes the idle check.
	 */
	class CoAsiaDecodeCallback implements DecoderLibrary.DecoderLibraryCallBack {

		@Override
		public void receivedDecodedData(ArrayList<SymbologyData> symbologyDataList) {

			LogUtility_mtk.myLogDebug(TAG, "receivedDecodedData()");
			SymbologyData symbologyData = null;

			if (symbologyDataList != null) {
				symbologyData = symbologyDataList.get(0);
			}

			idle.set(true);
			if (callback != null) {

				int decodeTime = (int) (System.currentTimeMillis() - startTime);
				LogUtility_mtk.myLogDebug(TAG, "decodeTime =" + decodeTime);

				if (symbologyData != null) {
					if (LogUtility_mtk.isDebug()) {
						LogUtility_mtk.myLogDebug(TAG, "decode success symbologyData.getDecodeTime()=" + symbologyData.getDecodeTime());
						LogUtility_mtk.myLogDebug(TAG, "decode success symbologyData.getByteCount()=" + symbologyData.getByteCount());
						LogUtility_mtk.myLogDebug(TAG, "decode success symbologyData.getCode()=" + symbologyData.getCode());
						LogUtility_mtk.myLogDebug(TAG, "decode success symbologyData.getName()=" + symbologyData.getName());
						LogUtility_mtk.myLogDebug(TAG, "decode success symbologyData.getData()=" + symbologyData.getData());
					}
					
					if (scanLed != null) {
						scanLed.blink();
					}
					
					// Copies the bytes so the entity does not share its array with the library's
					// SymbologyData.
					byte[] barcodeBytesData = Arrays.copyOf(symbologyData.getBytes(), symbologyData.getBytes().length);
					Log.v("hqs_coa", symbologyData.getBytes().length+"-----symbologyData.getBytes().length");
					Log.v("hqs_coa", symbologyData.getCode()+"-----symbologyData.getCode()");
					BarcodeEntity barcodeEntity = new BarcodeEntity();
					barcodeEntity.setBarcodeBytesData(barcodeBytesData);
					// Decoded with the platform default charset.
					barcodeEntity.setBarcodeData(new String(barcodeBytesData, 0, barcodeBytesData.length));
					barcodeEntity.setDecodeTime(decodeTime);
					barcodeEntity.setBarcodeName(symbologyData.getName());
					barcodeEntity.setResultCode(1);
					barcodeEntity.setBarcodeSymbology(symbologyData.getCode());
					
					callback.onDecodeComplete(barcodeEntity);
				} else {
					LogUtility_mtk.myLogDebug(TAG, "decode fail  symbologyData==null ");
					BarcodeEntity barcodeEntity = new BarcodeEntity(-2, decodeTime);
					callback.onDecodeComplete(barcodeEntity);
				}
			} else {
				LogUtility_mtk.myLogDebug(TAG, "scanCallbackListener == null");
			}
		}
	}



	/**
	 * Reports a timeout as result code 0 with the time elapsed since startScan, and frees the
	 * scanner for the next startScan.
	 */
	class TimeoutCallback implements DecoderLibrary.DecodeLibraryTimeoutCallBack {

		@Override
		public void timeoutCallBack() {
			idle.set(true);
			LogUtility_mtk.myLogDebug(TAG, "timeoutCallBack()");
			if (callback != null) {
				int decodeTime = (int) (System.currentTimeMillis() - startTime);
				LogUtility_mtk.myLogDebug(TAG, "decodeTime = " + decodeTime);
				BarcodeEntity barcodeEntity = new BarcodeEntity(0, decodeTime);
				callback.onDecodeComplete(barcodeEntity);
			} else {
				LogUtility_mtk.myLogDebug(TAG, "scanCallbackListener == null");
			}
		}
	}

	/**
	 * Uses the highest camera index up to 2: three or more cameras give Camera2, two give Camera1,
	 * one or none give Camera0.
	 */
	private void configureCamera(DecoderLibrary decoderLibrary) {
		final int CAMERA_BACK = 0;
		final int CAMERA_FRONT = 1;
		final int CAMERA_THIRD = 2;
		LogUtility_mtk.myLogDebug(TAG, "settingCamera()");
		int sCameraNum = Camera.getNumberOfCameras();

		int mCurrentCameraId;
		if (sCameraNum > 2) {
			mCurrentCameraId = CAMERA_THIRD;
		} else if (sCameraNum > 1) {
			mCurrentCameraId = CAMERA_FRONT;
		} else {
			mCurrentCameraId = CAMERA_BACK;
		}

		LogUtility_mtk.myLogDebug(TAG, "CameraID =" + mCurrentCameraId);

		if (mCurrentCameraId == 0) {
			decoderLibrary.setCameraType(DecoderLibrary.CameraType.Camera0);
		} else if (mCurrentCameraId == 1) {
			decoderLibrary.setCameraType(DecoderLibrary.CameraType.Camera1);
		} else if (mCurrentCameraId == 2) {
			decoderLibrary.setCameraType(DecoderLibrary.CameraType.Camera2);
		}

	}

	private void stopScanning2(DecoderLibrary decoderLibrary) {
		LogUtility_mtk.myLogDebug(TAG, "stopScanning()");
		decoderLibrary.stopDecoding();
	}

	/**
	 * Calls DecodeEngine.init only for a non-empty license; null or an empty string does nothing.
	 */
	public void activateLicense2(Context context, String licence) {
		LogUtility_mtk.myLogDebug(TAG, "activateLicense() license=" + licence);
		if (licence != null && licence.length() > 0) {
			LogUtility_mtk.myLogDebug(TAG, "DecodeEngine.init()");
			DecodeEngine.init(context, licence);//激活Barcode算法库
		}
	}

	/**
	 * Goes straight to the library, so it needs a successful open() first.
	 */
	public void setTorch(boolean isOn) {
		decoderLibrary.setTorch(isOn);
	}

	/**
	 * Maps the engine name to a scanner model number and a preview resolution. "IA_400S" and
	 * "ia417s" both give 417 at 1280x800; "IA_101S", "IA_166S" and "IA_171S" keep 640x480; any
	 * other name gives 181 at 1280x800. The engine name must not be null.
	 */
	private void initConfig2(DecoderLibrary decoderLibrary) {
		LogUtility_mtk.myLogDebug(TAG, "initConfig()");
		// 配置参数
		decoderLibrary.setSingleScan();
		decoderLibrary.setAE(true);
		decoderLibrary.setTorch(true);
		decoderLibrary.setLogMode(true);
		decoderLibrary.setAimer(true);
		configureCamera(decoderLibrary);
		// Value 0 selects NOTSAVE, so no preview or decode images are stored.
		configureSaveMode(0, decoderLibrary);

		int scannerModel;
		DecoderLibrary.Resolution res = DecoderLibrary.Resolution.Resolution_640x480;
		if (Barcode2DSHardwareInfo.getInstance().getEngineName().equals("IA_101S")) {
			scannerModel = 101;
		} else if (Barcode2DSHardwareInfo.getInstance().getEngineName().equals("IA_400S")) {
			scannerModel = 417;
			res = DecoderLibrary.Resolution.Resolution_1280x800;
		} else if (Barcode2DSHardwareInfo.getInstance().getEngineName().equals("ia417s")) {
			scannerModel = 417;
			res = DecoderLibrary.Resolution.Resolution_1280x800;
		} else if (Barcode2DSHardwareInfo.getInstance().getEngineName().equals("IA_166S")) {
			scannerModel = 166;
		} else if (Barcode2DSHardwareInfo.getInstance().getEngineName().equals("IA_171S")) {
			scannerModel = 171;
		} else {
			scannerModel = 181;
			res = DecoderLibrary.Resolution.Resolution_1280x800;
		}

		DecodeEngine.setScanner(scannerModel);
		decoderLibrary.setPreviewResolution(res);
		Log.v(TAG, "DecodeEngine.setScanner " + scannerModel);
		Log.v("hqs", DecodeEngine.getAEVersion() + "----getAEVersion");
		Log.v("hqs", DecodeEngine.getDecodeLibVersion() + "----getDecodeLibVersion");
	}

	/**
	 * A static engine call that does not touch decoderLibrary, so it does not depend on open();
	 * returns the engine's own success flag.
	 */
	public boolean setCodeTypeOnAndOff2(String codeType, int onAndOff) {
		LogUtility_mtk.myLogDebug(TAG, "setCodeTypeOnAndOff() barcodeType=" + codeType + "  OnOff=" + onAndOff);
		boolean result = DecodeEngine.setCodeTypeOnAndOff(codeType, onAndOff);
		LogUtility_mtk.myLogDebug(TAG, "setCodeTypeOnAndOff() result=" + result);
		return result;
	}

	/**
	 * Returns the engine's array unchanged, which may be null or empty; the entries are only
	 * logged in debug mode.
	 */
	public SymbologySettingItem[] getCodeTypeList() {
		SymbologySettingItem[] symbologySettingItem = DecodeEngine.GetCodeTypeList();

		if (symbologySettingItem != null && symbologySettingItem.length > 0) {
			if (LogUtility_mtk.isDebug()) {
				for (int i = 0; i < symbologySettingItem.length; i++) {
					SymbologySettingItem item = symbologySettingItem[i];
					String name = item.getName();
					int value = item.getValue();
					LogUtility_mtk.myLogDebug(TAG, "GetCodeTypeList()  " + ((i + 1) + "  name=" + name + "  value=" + value));
				}
			}
		}
		return symbologySettingItem;
	}

	/**
	 * Like setTorch, this needs a successful open() first.
	 */
	public void setAE(boolean isAE) {
		decoderLibrary.setAE(isAE);
	}

	/**
	 * Values 0 to 4 select a save mode; any other value leaves the current mode unchanged.
	 */
	private void configureSaveMode(int value, DecoderLibrary decoderLibrary) {
		LogUtility_mtk.myLogDebug(TAG, "savaImg()  which=" + value);
		if (value == 0) {
			decoderLibrary.setSaveMode(SaveMode.NOTSAVE);
		} else if (value == 1) {
			decoderLibrary.setSaveMode(SaveMode.SAVEPREVIEWLASTBMP);
		} else if (value == 2) {
			decoderLibrary.setSaveMode(SaveMode.SAVEDECODESUCCESSLASTBMP);
		} else if (value == 3) {
			decoderLibrary.setSaveMode(SaveMode.SAVEPREVIEWALLBMP);
		} else if (value == 4) {
			decoderLibrary.setSaveMode(SaveMode.SAVEDECODESUCCESSALLBMP);
		}
	}

	/**
	 * Stops decoding, then the preview, then releases the camera, in that order.
	 */
	private void closeCamera2(DecoderLibrary decoderLibrary) {
		LogUtility_mtk.myLogInfo(TAG, "closeCamera()");
		decoderLibrary.stopDecoding();
		decoderLibrary.stopCameraPreview();
		decoderLibrary.closeCamera();
	}
}

/*
 * Drives a camera-based decode library as a singleton barcode decoder. open obtains the shared
 * library object, registers result and timeout callbacks, applies camera and exposure settings and
 * starts the preview. startScan only starts a decode when the isIdle flag shows none is pending.
 * The two inner callbacks reset that flag, measure elapsed time from startTime and hand a
 * BarcodeEntity to the registered DecodeCallback. close stops decoding, closes the camera and
 * releases the shared object. open must succeed before startScan or setTimeOut have any effect,
 * because both check for a null library.
 */
package com.rscja.team.qcom.barcode.vendor;

import android.content.Context;
import android.hardware.Camera;

import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.SaveMode;
import com.imagealgorithmlab.barcode.SymbologyData;
import com.imagealgorithmlab.barcode.SymbologySettingItem;
import com.imagealgorithmlab.barcode.camera.DecoderLibrary;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.team.qcom.scanner.led.ScanLedProvider;
import com.rscja.team.qcom.utility.LogUtility_qcom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoAsiaDecoder extends BarcodeDecoder {

	private static CoAsiaDecoder instance = new CoAsiaDecoder();
	BarcodeDecoder.DecodeCallback decodeCallback;
	Context context;
	private DecoderLibrary decodeLibrary;
	/**
	 * True when no decode is in flight. startScan clears it; stopScan, close and both library
	 * callbacks set it again.
	 */
	private AtomicBoolean isIdle = new AtomicBoolean(true);
	String TAG = "CoAsia2DDecoder";

	/**
	 * Reset by each successful startScan; the callbacks subtract it from the current time to
	 * report decodeTime in milliseconds.
	 */
	private long startTime = System.currentTimeMillis();

	private ScanLed scanLed = null;

	private CoAsiaDecoder() {
	}

	private void stopDecoding(DecoderLibrary dl) {
		LogUtility_qcom.myLogDebug(this.TAG, "stopScanning()");
		dl.stopDecoding();
	}

	/**
	 * Decoding is stopped before the camera is closed and the shared object released. The
	 * decodeLibrary field is not cleared, so a later open skips sharedObject and reuses this same
	 * reference.
	 */
	public synchronized void close() {
		LogUtility_qcom.myLogInfo(this.TAG, "close()!");

		if (this.decodeLibrary != null) {
			stopDecoding(this.decodeLibrary);
			closeCamera3(this.decodeLibrary);
			LogUtility_qcom.myLogInfo(this.TAG, "mDecodeLibrary.closeSharedObject()");
			this.decodeLibrary.closeSharedObject();
		} else {
			LogUtility_qcom.myLogInfo(this.TAG, "mDecodeLibrary == null!");
		}

		if (scanLed != null) {
			scanLed.free();
		}

		isIdle.set(true);
		setOpen(false);
	}

	/**
	 * When already open this only logs and returns true. It returns false only if sharedObject
	 * throws, and in that case the open flag stays false.
	 */
	public synchronized boolean open(Context context) {

		if (isOpen()) {
			LogUtility_qcom.myLogInfo(this.TAG, "open() 扫描头已经打开!");
		} else {
			LogUtility_qcom.myLogInfo(this.TAG, "open()!");

			
			this.context = context;
			if (this.decodeLibrary == null) {
				try {
					LogUtility_qcom.myLogInfo(this.TAG, "DecoderLibrary.sharedObject()");
					this.decodeLibrary = DecoderLibrary.sharedObject(context);
				} catch (Exception ex) {
					LogUtility_qcom.myLogErr(this.TAG, "getDecoderLibrary ex=" + ex.toString());
					return false;
				}
			}

			
			// Fresh callback objects are registered on every open, replacing any set by an earlier
			// open.
			this.decodeLibrary.setCallback(new CoAsiaDecodeCallback());

			this.decodeLibrary.setTimeoutCallback(new CoAsiaTimeoutCallback());

		
			// Settings are applied before startCameraPreview, so the preview starts with auto
			// exposure, torch, camera choice and save mode already set.
			initLibrary(this.decodeLibrary);

			LogUtility_qcom.myLogInfo(this.TAG, "startCameraPreview()");
			this.decodeLibrary.startCameraPreview();

			// The LED is fetched from the provider only once, but init runs on every open because
			// close frees it.
			if (this.scanLed == null) {
				this.scanLed = ScanLedProvider.getInstance().getScanLed();
			}
			if (this.scanLed != null) {
				this.scanLed.init(context);
			}
			setOpen(true);
		}

		return true;
	}

	public void setDecodeCallback(BarcodeDecoder.DecodeCallback callback) {
		this.decodeCallback = callback;
	}

	/**
	 * If called before open has created the library, the value is only logged and is not stored
	 * for later.
	 */
	public void setTimeOut(int timeOut) {

		LogUtility_qcom.myLogDebug(this.TAG, "setTimeOut(timeOut=" + timeOut + ")");
		if (this.decodeLibrary != null) {
			this.decodeLibrary.setScanTimeout(timeOut);
		} else {
			LogUtility_qcom.myLogDebug(this.TAG, "mDecodeLibrary == null!");
		}
	}

	/**
	 * Returns true only when the library exists and no decode is pending. A second call before a
	 * result or timeout arrives returns false and does not restart decoding.
	 */
	public synchronized boolean startScan() {
		LogUtility_qcom.myLogDebug(this.TAG, "startScan()");
		if (this.decodeLibrary != null) {
			if (isIdle.get()) {
				isIdle.set(false);
				this.startTime = System.currentTimeMillis();

				LogUtility_qcom.myLogDebug(this.TAG, "mDecodeLibrary.startDecoding()");
				this.decodeLibrary.startDecoding();

				return true;
			}
			LogUtility_qcom.myLogDebug(this.TAG, "isIdle.get()=" + isIdle.get());
		} else {
			LogUtility_qcom.myLogDebug(this.TAG, "mDecodeLibrary == null!");
		}

		return false;
	}

	/**
	 * The flag is set to idle even when there is no library, so the next startScan is not blocked
	 * by it.
	 */
	public synchronized void stopScan() {

		LogUtility_qcom.myLogDebug(this.TAG, "stopScan()");
		if (this.decodeLibrary != null) {
			stopDecoding(this.decodeLibrary);
		} else {
			LogUtility_qcom.myLogDebug(this.TAG, "mDecodeLibrary == null!");
		}

		isIdle.set(true);
	}

	static CoAsiaDecoder getInstance() {
		return instance;
	}

	/**
	 * Chooses the highest camera index up to 2 from the camera count alone. For example, 3 or more
	 * cameras give index 2, 2 give 1, and 1 or 0 give 0.
	 */
	private void configureCamera(DecoderLibrary dl) {
		LogUtility_qcom.myLogDebug(this.TAG, "settingCamera()");
		int cameraID = 0;
		int camerasCnt = Camera.getNumberOfCameras();
		if (camerasCnt > 2) {
			cameraID = 2;
		} else if (camerasCnt > 1) {
			cameraID = 1;
		} else {
			cameraID = 0;
		}

		LogUtility_qcom.myLogDebug(this.TAG, "CameraID =" + cameraID);

		if (cameraID == 0) {
			dl.setCameraType(DecoderLibrary.CameraType.Camera0);
		} else if (cameraID == 1) {
			dl.setCameraType(DecoderLibrary.CameraType.Camera1);
		} else if (cameraID == 2) {
			dl.setCameraType(DecoderLibrary.CameraType.Camera2);
		}
	}

	/**
	 * A null or empty license is skipped silently, with no call to DecodeEngine.init.
	 */
	public void activateLicense3(Context context, String license) {
		LogUtility_qcom.myLogDebug(this.TAG, "activateLicense() license=" + license);
		if ((license != null) && (license.length() > 0)) {
			LogUtility_qcom.myLogDebug(this.TAG, "DecodeEngine.init()");
			DecodeEngine.init(context, license);
		}
	}

	/**
	 * Dereferences decodeLibrary without a check, so it must only be called after open has created
	 * the library.
	 */
	public void enableTorch(boolean enable) {
		this.decodeLibrary.setTorch(enable);
	}

	/**
	 * Turns auto exposure and the torch on, picks the camera, then applies save mode 0, which
	 * selects NOTSAVE.
	 */
	private void initLibrary(DecoderLibrary dl) {
		LogUtility_qcom.myLogDebug(this.TAG, "initConfig()");

		dl.setAE(true);

		boolean autoTorch = true;
		dl.setTorch(autoTorch);

		configureCamera(dl);

		applySaveMode(0, dl);
	}

	/**
	 * Goes straight to the static DecodeEngine, so it does not depend on open or on decodeLibrary.
	 */
	public boolean setCodeTypeEnabled(String codeTypeName, int value) {
		LogUtility_qcom.myLogDebug(this.TAG, "setCodeTypeOnAndOff() barcodeType=" + codeTypeName + "  OnOff=" + value);

		boolean resutlt = DecodeEngine.setCodeTypeOnAndOff(codeTypeName, value);
		LogUtility_qcom.myLogDebug(this.TAG, "setCodeTypeOnAndOff() result=" + resutlt);
		return resutlt;
	}

	/**
	 * The items are only iterated to log them in debug mode. The array is returned as DecodeEngine
	 * gave it, which may be null or empty.
	 */
	public SymbologySettingItem[] getCodeTypeList() {
		SymbologySettingItem[] items = DecodeEngine.GetCodeTypeList();
		if ((items != null) && (items.length > 0) && (LogUtility_qcom.isDebug())) {
			int i = 0;
			for (int length = items.length; i < length; i++) {
				SymbologySettingItem item = items[i];
				String name = item.getName();
				int value = item.getValue();
				LogUtility_qcom.myLogDebug(this.TAG, "GetCodeTypeList()  " + (i + 1) + "  name=" + name + "  value=" + value);
			}
		}
		return items;
	}

	public void setAutoExposure(boolean enable) {

		// Like enableTorch, this needs decodeLibrary to be set by open first.
		this.decodeLibrary.setAE(enable);
	}

	/**
	 * Values 0 to 4 map to the five save modes. Any other value leaves the library's current mode
	 * unchanged.
	 */
	private void applySaveMode(int value, DecoderLibrary dl) {
		LogUtility_qcom.myLogDebug(this.TAG, "savaImg()  which=" + value);
		if (value == 0) {
			dl.setSaveMode(SaveMode.NOTSAVE);
		} else if (value == 1) {
			dl.setSaveMode(SaveMode.SAVEPREVIEWLASTBMP);
		} else if (value == 2) {
			dl.setSaveMode(SaveMode.SAVEDECODESUCCESSLASTBMP);
		} else if (value == 3) {
			dl.setSaveMode(SaveMode.SAVEPREVIEWALLBMP);
		} else if (value == 4) {
			dl.setSaveMode(SaveMode.SAVEDECODESUCCESSALLBMP);
		}
	}

	/**
	 * stopDecoding is repeated here even though close already called it. Decoding, then the
	 * preview, then the camera are shut down in that order.
	 */
	private void closeCamera3(DecoderLibrary dl) {
		LogUtility_qcom.myLogInfo(this.TAG, "closeCamera()");
		dl.stopDecoding();
		dl.stopCameraPreview();
		dl.closeCamera();
	}

	class CoAsiaDecodeCallback implements DecoderLibrary.DecoderLibraryCallBack {
		CoAsiaDecodeCallback() {
		}

		@Override
		public void receivedDecodedData(ArrayList<SymbologyData> symbologyData) {
			LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "receivedDecodedData()");
			// Cleared before any delivery, so a client may call startScan again from inside
			// onDecodeComplete.
			CoAsiaDecoder.this.isIdle.set(true);
			if (CoAsiaDecoder.this.decodeCallback != null) {
				// For example, a startTime of 1000 and a current time of 1250 give a decodeTime of
				// 250 ms. The difference is narrowed to int.
				int decodeTime = (int) (System.currentTimeMillis() - CoAsiaDecoder.this.startTime);
				LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "decodeTime =" + decodeTime);

				if ((symbologyData != null) && (symbologyData.size() > 0)) {
					for (int i = 0; i < symbologyData.size(); i++) {
						SymbologyData symbology = symbologyData.get(i);
						if (LogUtility_qcom.isDebug()) {
							LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "decode success symbologyData.getDecodeTime()=" + symbology.getDecodeTime());
							LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "decode success symbologyData.getByteCount()=" + symbology.getByteCount());
							LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "decode success symbologyData.getCode()=" + symbology.getCode());
							LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "decode success symbologyData.getName()=" + symbology.getName());
							LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "decode success symbologyData.getData()=" + symbology.getData());
						}

						// The LED blinks once per symbol, and each symbol in the list produces its
						// own onDecodeComplete call.
						if (CoAsiaDecoder.this.scanLed != null) {
							CoAsiaDecoder.this.scanLed.blink();
						}

						// The copy is cut to getByteCount bytes, dropping any buffer tail beyond
						// the reported length. The String is built from these bytes with the
						// platform default charset.
						byte[] bytes = Arrays.copyOf(symbology.getBytes(), symbology.getByteCount());
						BarcodeEntity bcEntity = new BarcodeEntity();
						bcEntity.setBarcodeBytesData(bytes);
						bcEntity.setBarcodeData(new String(bytes, 0, bytes.length));
						bcEntity.setDecodeTime(decodeTime);
						bcEntity.setResultCode(1);
						bcEntity.setBarcodeSymbology(symbology.getCode());
						CoAsiaDecoder.this.decodeCallback.onDecodeComplete(bcEntity);
					}
				} else {
					LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "decode fail  symbologyData==null ");
					// An empty or null list is reported as result code -2, carrying the elapsed
					// time.
					BarcodeEntity bcEntity = new BarcodeEntity(-2, decodeTime);
					CoAsiaDecoder.this.decodeCallback.onDecodeComplete(bcEntity);
				}
			} else {
				// With no callback registered, the idle flag is still reset but the result is
				// dropped.
				LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "scanCallbackListener == null");
			}
		}
	}

	class CoAsiaTimeoutCallback implements DecoderLibrary.DecodeLibraryTimeoutCallBack {
		CoAsiaTimeoutCallback() {
		}

		@Override
		public void timeoutCallBack() {
			CoAsiaDecoder.this.isIdle.set(true);
			LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "timeoutCallBack()");
			if (CoAsiaDecoder.this.decodeCallback != null) {
				int decodeTime = (int) (System.currentTimeMillis() - CoAsiaDecoder.this.startTime);
				LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "decodeTime = " + decodeTime);

				// A timeout is reported as result code 0, carrying the elapsed time since
				// startScan.
				BarcodeEntity bcEntity = new BarcodeEntity(0, decodeTime);
				CoAsiaDecoder.this.decodeCallback.onDecodeComplete(bcEntity);
			} else {
				LogUtility_qcom.myLogDebug(CoAsiaDecoder.this.TAG, "scanCallbackListener == null");
			}
		}
	}
}

/*
 * Adapts a decoder obtained from a factory to the BarcodeDecoder interface. It forwards open,
 * scan, timeout and parameter calls to that decoder and turns its results into BarcodeEntity
 * objects. getInstance() has to run first because it fetches the shared decoder. On Android R and
 * newer, open() sets a vendor system property to "1" and close() sets it to "0". A scan LED is set
 * up on a successful open, blinks on each successful decode, and is freed on close.
 */
package com.rscja.team.mtk.barcode.decoders;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.util.Log;

import com.rscja.barcode.BarcodeDecoder;
import com.rscja.cwq.decodeapi.Decoder;
import com.rscja.cwq.decodeapi.DecoderFactory;
import com.rscja.cwq.decodeapi.SymbologyInfo;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;

public class CwDecoder extends BarcodeDecoder {

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built object.
	 */
	private static volatile CwDecoder instance;
	/**
	 * Shared by all callers and fetched in getInstance(). Every method checks it for null before
	 * use.
	 */
	private static Decoder decoder;

	private static String TAG = "CW2DSoftDecoder";

	private BarcodeDecoder.DecodeCallback callback = null;
	/**
	 * One adapter instance is reused; setDecodeCallback registers it with the underlying decoder.
	 */
	private CwDecodeCallback callbackAdapter = new CwDecodeCallback();
	private ScanLed scanLed = null;

	private CwDecoder() {

	}

	@Override
	public synchronized void close() {
		if (scanLed != null) {
			scanLed.free();
		}
		if (decoder!= null) {
			decoder.close();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			SystemProperties.set("vendor.debug.feature.forceEnableIMGO", "0");
		}
	}

	/**
	 * Returns -1 when there is no decoder, otherwise the decoder's value.
	 */
	public int getNumParameter(int paramNum) {
		if (decoder!= null) {
			return decoder.getNumParameter(paramNum);
		} else {
			Log.e(TAG, "getNumParameter: decoder==null");
			return -1;
		}
	}

	@Override
	public boolean isOpen() {
		return decoder != null && decoder.isOpen();
	}

	@Override
	public synchronized boolean open(Context context) {
		// The property is set before the open attempt and stays "1" even when open fails.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			SystemProperties.set("vendor.debug.feature.forceEnableIMGO", "1");
		}
		if (decoder != null && decoder.open(context)) {
			if (scanLed == null) {
				scanLed = ScanLedManage.getInstance().getScanLed();
			}
			if (scanLed != null) {
				scanLed.init(context);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setDecodeCallback(BarcodeDecoder.DecodeCallback callback) {
		// With no decoder, the callback is not stored either.
		if (decoder!= null) {
			this.callback = callback;
			decoder.setDecodeCallback(callbackAdapter);
		} else {
			Log.e(TAG, "setDecodeCallback: decoder==null");
		}
	}

	@Override
	public synchronized boolean setParameter(int paramNum, int paramVal) {
		if (decoder != null) {
			boolean result = decoder.setParameter(paramNum, paramVal);
			Log.d(TAG, "setParameter: paramNum = " + paramNum + ", paramVal = " + paramVal + ", result = " + result);
			return result;
		} else {
			Log.e(TAG, "setParameter: decoder==null");
			return false;
		}
	}

	/**
	 * Hands-free mode is not offered here; this and stopHandsFree both return false.
	 */
	public boolean startHandsFree() {
		return false;
	}

	public boolean stopHandsFree() {
		return false;
	}

	@Override
	public void setTimeOut(int timeOut) {
		if (decoder!= null) {
			decoder.setTimeOut(timeOut);
		} else {
			Log.e(TAG, "setTimeOut: decoder==null");
		}
	}

	@Override
	public boolean startScan() {
		if (decoder!= null) {
			return decoder.startScan();
		} else {
			Log.e(TAG, "startScan: decoder==null");
			return false;
		}
	}

	@Override
	public void stopScan() {
		if (decoder!= null) {
			decoder.stopScan();
		} else {
			Log.e(TAG, "stopScan: decoder==null");
		}
	}

	/**
	 * 单例
	 */
	public static CwDecoder getInstance() {
		// Fetched again on each call while still null, so a null result from the factory is
		// retried on the next call.
		if (decoder== null) {
			decoder = DecoderFactory.getInstance().getBarcodeDecoder();
		}
		if (instance == null) {
			synchronized (CwDecoder.class) {
				if (instance == null) {
					instance = new CwDecoder();
				}
			}
		}
		return instance;
	}

	class CwDecodeCallback implements com.rscja.cwq.decodeapi.DecodeCallback {


		@Override
		public void onDecodeComplete(SymbologyInfo symbologyInfo) {
			BarcodeEntity barcodeEntity;
			// Read once into a local, so one result goes to a single callback even if
			// setDecodeCallback runs meanwhile.
			BarcodeDecoder.DecodeCallback callback = CwDecoder.this.callback;
			if (callback != null) {
				if (symbologyInfo.getResultCode() == 1) {
					if (scanLed != null) {
						scanLed.blink();
					}
					barcodeEntity = new BarcodeEntity();
					barcodeEntity.setResultCode(1);
					barcodeEntity.setBarcodeData(symbologyInfo.getBarcodeData());
					barcodeEntity.setDecodeTime(symbologyInfo.getDecodeTime());
					barcodeEntity.setBarcodeBytesData(symbologyInfo.getBarcodeBytesData());
					barcodeEntity.setBarcodeSymbology(symbologyInfo.getBarcodeSymbology());

					callback.onDecodeComplete(barcodeEntity);
				} else if (symbologyInfo.getResultCode() == 0) {
					barcodeEntity = new BarcodeEntity(0, symbologyInfo.getDecodeTime());
					callback.onDecodeComplete(barcodeEntity);
				} else if (symbologyInfo.getResultCode() == -1) {
					barcodeEntity = new BarcodeEntity(-1, symbologyInfo.getDecodeTime());
					callback.onDecodeComplete(barcodeEntity);
				} else {
					barcodeEntity = new BarcodeEntity(-2, symbologyInfo.getDecodeTime());
					callback.onDecodeComplete(barcodeEntity);
				}
			}
		}
	}
}

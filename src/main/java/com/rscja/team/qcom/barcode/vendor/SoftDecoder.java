/*
 * Wraps a native soft decode engine as a BarcodeDecoder singleton. open initializes the engine
 * service in an app-private directory, registers ScanCallback and prepares the scan LED. startScan
 * and stopScan drive one scan at a time, guarded by the scanning flag. ScanCallback parses the
 * engine's result buffer and posts Messages to a Handler on the main looper. That Handler turns
 * each message code into a BarcodeEntity for the registered DecodeCallback, so results reach the
 * caller on the main thread; close deinitializes the service.
 */
package com.rscja.team.qcom.barcode.vendor;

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
import com.rscja.team.qcom.barcode.symbol.AimIdSymbologyMapper;
import com.rscja.team.qcom.utility.LogUtility_qcom;
import com.rscja.utility.StringUtility;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoftDecoder extends BarcodeDecoder {
	private ScanLed scanLed = null;
	private String tag = "DL2DSoftDecoder_qcom";
	/**
	 * May stay null; every handler branch checks it before building an entity.
	 */
	private DecodeCallback decodeCallback = null;
	/**
	 * volatile so the double-checked locking in getInstance never publishes a half-built instance.
	 */
	private static volatile SoftDecoder instance; 

	@Override
	public void close() {
		LogUtility_qcom.myLogDebug(tag, "close()");
		// scanLed is null when open failed or no LED was available.
		if (scanLed != null)
			scanLed.free();
		ServiceTools.getInstance().deInit();
		setOpen(false);
		// Cleared so a later startScan after reopening is not refused as still scanning.
		scanning.set(false);
	}

	/**
	 * True from startScan until the engine calls back, stopScan or close runs, or the start fails;
	 * while true, startScan returns false.
	 */
	private AtomicBoolean scanning = new AtomicBoolean(false);
	/**
	 * Base for decodeTime, e.g. start at 1000 ms and a callback at 1250 ms gives 250.
	 */
	private long scanStartTime = System.currentTimeMillis();

	public void calibrateFocus() {
		LogUtility_qcom.myLogDebug(tag, "setFocusDecodeCalibration");
		SoftEngine.getInstance().setFocusDecodeCalibration();
	}

	@Override
	public String getDecoderSVersionInfo() {
		LogUtility_qcom.myLogDebug(tag, "getDecoderSVersionInfo()");
		return SoftEngine.getInstance().getDecodeVersion();
	}

	@Override
	public boolean open(Context ctx) {
		// getDir with mode 0 (MODE_PRIVATE) returns, creating if needed, a directory private to
		// the app.
		boolean result = ServiceTools.getInstance().startInit(ctx, ctx.getDir("nlscan", 0).getAbsolutePath());
		LogUtility_qcom.myLogDebug(tag, "open() result="+result);
		setOpen(result);
		// Registered whatever the init result, so the engine always has a callback.
		SoftEngine.getInstance().setScanningCallback(new ScanCallback());
		if(result) {
			if(scanLed == null)
				scanLed = ScanLedManage.getInstance().getScanLed();
			if(scanLed!=null) {
				scanLed.init(ctx);
				scanLed.off();
			}
		}
		return result;
	}

	/**
	 * Message codes for the handler: 1 carries a decoded barcode, 2 and 3 become errors 2 and 3.
	 */
	private final int firstValue = 1;
	private final int secondValue = 2;
	private final int thirdValue = 3;

	class ScanCallback implements SoftEngine.ScanningCallback {

		@Override
		public int onScanningCallback(int iEventType, int param1, byte[] param2, int param2Length) {
			LogUtility_qcom.myLogDebug(tag,"onScanningCallback  eventCode="+iEventType+"  length="+param2Length);
			// Cleared on every event so the next startScan is accepted.
			scanning.set(false);
			if(param2==null) {
				// Code 7 has no own case, so the handler's default branch reports errCode 7 with
				// resultCode -2.
				postResultMessage("onScanningCallback data==null ",7);
				return 0;
			}
			if(iEventType == 1&&param2.length>0) {
				// Guards against a reported length larger than the array itself.
				int dataLength = Math.min(param2Length, param2.length);
				// The first 128 bytes are the AIM id header, so a shorter buffer has no barcode
				// bytes; code -1 reaches the default branch as errCode -1.
				if (dataLength < 128) {
					postResultMessage("onScanningCallback data length:"+param2Length, -1);
					return 0;
				}
				LogUtility_qcom.myLogDebug(tag, "原始数据 param2 ="+ StringUtility.bytesHexString(param2,dataLength));

				// the AIM id is a zero-terminated string at the start, the barcode bytes begin at offset 128
				int end = 0;
				// Stops at the first zero byte or at 128, e.g. header bytes 'A','B',0 give end 2.
				while (end < 128 && param2[end] != 0) {
					end++;
				}
				int decodeTime=(int)(System.currentTimeMillis()-scanStartTime);
				String aimId = new String(param2,0,end);
				// For dataLength 140 this copies 12 barcode bytes; for exactly 128 it yields an
				// empty array.
				byte[] msgBytes =Arrays.copyOfRange(param2, 128, dataLength);
				Message m= new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("decodeTime", decodeTime);
				bundle.putString("aimId", aimId);
				bundle.putByteArray("msgBytes",msgBytes);
				m.setData(bundle);
				m.what = firstValue;
				handler.sendMessage(m);
			} else {
				// Reached for event types other than 1 and for an empty array, both reported as
				// errCode -1.
				postResultMessage("onScanningCallback event code:"+iEventType, -1);
			}
			return 0;
		}
	}
	@Override
	public void setDecodeCallback(DecodeCallback callback) {
		this.decodeCallback = callback;
	}

	@Override
	public void setTimeOut(int timeout) {
		LogUtility_qcom.myLogDebug(tag, "setTimeOut()  timeOut="+timeout);
		// Converts seconds to the engine's milliseconds, e.g. 5 becomes 5000.
		SoftEngine.getInstance().setScanTimeout(timeout*1000);

	}

	@Override
	public boolean startScan() {
		if(scanning.get()) {
			LogUtility_qcom.myLogDebug(tag, "startScan()  还在扫描中");
			return false;
		}
		// Time is taken before the engine starts so decodeTime spans the whole request.
		scanStartTime = System.currentTimeMillis();
		scanning.set(true);
		boolean result = ServiceTools.getInstance().startScan();
		LogUtility_qcom.myLogDebug(tag, "startScan()  result="+result);
		if(!result) {
			// Undo the flag so a failed start does not block later scans.
			scanning.set(false);
		}
		return result;
	}

	@Override
	public void stopScan() {
		LogUtility_qcom.myLogDebug(tag, "stopScan()");
		ServiceTools.getInstance().stopScan();
		// Clears the flag at once instead of waiting for the engine's callback.
		scanning.set(false);
	}

	private SoftDecoder() {
		// Bound to the main looper, so DecodeCallback always runs on the main thread.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						if (decodeCallback != null) {
							BarcodeEntity e = new BarcodeEntity();
							e.setErrCode(0);
							e.setResultCode(-2);
							decodeCallback.onDecodeComplete(e);
						}
						break;
					case firstValue:
						if(scanLed != null)
							scanLed.blink();
						byte[] msgBytes=msg.getData().getByteArray("msgBytes");
						String aimId=msg.getData().getString("aimId");
						int decodeTime=msg.getData().getInt("decodeTime");
						// Text uses the platform default charset; the raw bytes are passed on
						// unchanged as well.
						String data = new String(msgBytes);
						LogUtility_qcom.myLogDebug(tag, "aimId:"+aimId+" data:" + data);
						if (decodeCallback != null) {
							BarcodeEntity e = new BarcodeEntity();
							e.setResultCode(1);
							e.setBarcodeData(data);
							e.setBarcodeBytesData(msgBytes);
							// Symbology comes from the AIM id and must be set before the name
							// lookup that reads it back.
							e.setBarcodeSymbology(AimIdSymbologyMapper.getInstance().getSymbology(aimId));
							e.setBarcodeName(BarcodeSymbolUtility.getInstance().getBarcodeName(e.getBarcodeSymbology()));
							e.setAimId(aimId);
							e.setDecodeTime(decodeTime);
							decodeCallback.onDecodeComplete(e);
						}
						break;
					case secondValue:
						if (decodeCallback != null) {
							BarcodeEntity e = new BarcodeEntity();
							e.setErrCode(2);
							e.setResultCode(-1);
							decodeCallback.onDecodeComplete(e);
						}
						break;
					case thirdValue:
						if (decodeCallback != null) {
							BarcodeEntity e = new BarcodeEntity();
							e.setErrCode(3);
							e.setResultCode(-2);
							decodeCallback.onDecodeComplete(e);
						}
						break;
					case 4:
						if (decodeCallback != null) {
							BarcodeEntity e = new BarcodeEntity();
							e.setErrCode(4);
							e.setResultCode(0);
							decodeCallback.onDecodeComplete(e);
						}
						break;
					case 5:
						if (decodeCallback != null) {
							BarcodeEntity e = new BarcodeEntity();
							e.setErrCode(5);
							e.setResultCode(-2);
							decodeCallback.onDecodeComplete(e);
						}
						break;
					case 6:
						if (decodeCallback != null) {
							BarcodeEntity e = new BarcodeEntity();
							e.setErrCode(6);
							e.setResultCode(-2);
							decodeCallback.onDecodeComplete(e);
						}
						break;
					// Catches codes without their own case, such as 7 and -1, passing the code
					// through as errCode.
					default:
						if (decodeCallback != null) {
							BarcodeEntity e = new BarcodeEntity();
							e.setErrCode(msg.what);
							e.setResultCode(-2);
							decodeCallback.onDecodeComplete(e);
						}
						break;
				}
				
			}
		};
	}

	private Handler handler;

	public static SoftDecoder getInstance() {
		// Checked again inside the lock so two racing callers create only one instance.
		if (instance == null) {
			synchronized (SoftDecoder.class) {
				if (instance == null) {
					instance = new SoftDecoder();
				}
			}
		}
		return instance;
	}

	public List<CodeEnableBean> get2DCodeEnables() {
		return ServiceTools.getInstance().get2DCodeEnableList();
	}

	public List<CodeEnableBean> getOtherCodeEnables() {
		return ServiceTools.getInstance().getOtherCodeEnableList();
	}

	public boolean disableScan() {
		// Needs a successful open; otherwise the engine is not touched.
		if (!isOpen()) {
			LogUtility_qcom.myLogInfo(tag, "scanDisable()   isOpen()=false");
			return false;
		}
		LogUtility_qcom.myLogInfo(tag, "scanDisable() begin ");
		boolean nRet = SoftEngine.getInstance().Close();
		LogUtility_qcom.myLogInfo(tag, "scanDisable() end nRet: " + nRet);
		return nRet;
	}

	public boolean enableScan() {
		if (!isOpen()) {
			LogUtility_qcom.myLogInfo(tag, "scanEnable()   isOpen()=false");
			return false;
		}
		boolean reuslt = false;
		LogUtility_qcom.myLogInfo(tag, "scanEnable() begin ");
		reuslt = SoftEngine.getInstance().Open();
		LogUtility_qcom.myLogInfo(tag, "scanEnable() end reuslt: " + reuslt);
		return reuslt;
	}

	public boolean updateScanData(byte[] data, int len) {
		LogUtility_qcom.myLogDebug(tag, "scanUpdate()  data=" + len);
		int nRet = ServiceTools.getInstance().scanUpdate(data, len);
		LogUtility_qcom.myLogDebug(tag, "scanUpdate() result=" + nRet);
		// The service reports success as zero.
		return nRet == 0;
	}

	public void setFocusDecodeEnabled(boolean isEnable) {
		LogUtility_qcom.myLogDebug(tag, "setFocusDecodeEnable =" + isEnable);
		SoftEngine.getInstance().setFocusDecodeEnable(isEnable ? 1 : 0);
	}

	public boolean setScanParam(String nType, String nIndex, String nValue) {
		LogUtility_qcom.myLogDebug(tag, "ScanSet  Id="+nType+"  Param1="+nIndex+"  Param2="+nValue);
		int nRet = SoftEngine.getInstance().ScanSet(nType, nIndex, nValue);
		// Any non-negative engine return counts as success.
		return nRet >= 0;
	}

	public String getScanParam(String nType, String nValue) {
		LogUtility_qcom.myLogDebug(tag, "ScanGet  Id="+nType+"  Param1="+nValue);
		return  SoftEngine.getInstance().ScanGet(nType, nValue);
	}

	public List<CodeEnableBean> get1DCodeEnables() {
		return ServiceTools.getInstance().get1DCodeEnableList();
	}

	public List<AttrHelpBean> getAttrHelps(String nType) {
		return ServiceTools.getInstance().getAttrHelpsBeans(nType);
	}

	// 发送扫描结果消息
	private void postResultMessage(final String data,final int msgW) {
		LogUtility_qcom.myLogDebug(tag,"sendMsg  data="+data);
		Message m = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("msg_str", data);
		m.setData(bundle);
		m.what = msgW;
		handler.sendMessage(m);
	}

}

/*
 * Picks which barcode decoder singleton the rest of the program will drive, based on a
 * keyboard-assist switch, the scan head manufacturer string and, for one manufacturer, the device
 * model string. The keyboard-assist check comes first, so when it is enabled the hardware is never
 * consulted. Otherwise the manufacturer string is compared against a fixed chain of names, and
 * each match returns that vendor's singleton decoder.
 */
package com.rscja.team.qcom.barcode.vendor;

import android.content.Context;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.team.qcom.DeviceConfiguration_qcom;
import com.rscja.team.qcom.utility.LogUtility_qcom;

public class BarcodeDecoderFactory {
	private static BarcodeDecoderFactory instance = new BarcodeDecoderFactory();
	/**
	 * Overwritten on every chooseDecoder call, so it only ever holds the most recent choice.
	 */
	private BarcodeDecoder decoder = null;
	private String TAG = "Barcode2DFactory";
	private Context context = null;

	private BarcodeDecoderFactory() {
	}

	public static BarcodeDecoderFactory getInstance() {
		return instance;
	}

	/**
	 * Each call re-runs the whole chain and returns a shared singleton rather than a new object,
	 * so two callers get the same decoder for the same hardware. A manufacturer string that
	 * matches none of the branches falls through to the same decoder used by the first
	 * manufacturer's generic branch.
	 */
	public BarcodeDecoder chooseDecoder() {
		if (KeyboardAssistDecoder.isEnabled()) {
			LogUtility_qcom.myLogDebug(TAG, "当前调用键盘助手!");
			decoder = KeyboardAssistDecoder.getInstance();
		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("Zebra")) {
			// Within this manufacturer the model decides among three decoders. One exact model
			// gets its own decoder, three listed models share a second, and every other model gets
			// the generic one.
			if (DeviceConfiguration_qcom.getModel().equals("C60_6765_110")) {
				LogUtility_qcom.myLogDebug(TAG, "当前是斑马扫描头!6765");
				decoder = Zebra6765Decoder.getInstance();
			} else if (DeviceConfiguration_qcom.getModel().equals("C66P_SM6115_110") ||
					DeviceConfiguration_qcom.getModel().equals("C61P_SM6115_110") ||
					DeviceConfiguration_qcom.getModel().equals("MC50_4350_120") ) {
				decoder = Zebra2DQcomDecoder.getInstance();
			} else {
				LogUtility_qcom.myLogDebug(TAG, "当前是斑马扫描头!");
				decoder = ZebraDecoder.getInstance();
			}
		}
		else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("HONYWELL")) {
			LogUtility_qcom.myLogDebug(TAG, "当前是霍尼扫描头!");
			decoder = Honeywell2DDecoder.getInstance();
		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("COASIA")) {
			LogUtility_qcom.myLogDebug(TAG, "当前是擎亚扫描头!");
			decoder = CoAsiaDecoder.getInstance();
		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("IDATA")) {
			LogUtility_qcom.myLogDebug(TAG, "当前是Idata扫描头!");
			decoder = IdataDecoder.getInstance();
		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("MOBYDATA")) {
			LogUtility_qcom.myLogDebug(TAG, "当前是MOBYDATA扫描头!");
			decoder = MobydataDecoder.getInstance();
		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("NEWLAND")) {
			LogUtility_qcom.myLogDebug(TAG, "当前是新大陆扫描头!");
			decoder = SoftDecoder.getInstance();
		} else if(Barcode2DSHardwareInfo.getInstance().getManufactor().equals("CW")){
			LogUtility_qcom.myLogDebug(TAG, "cw扫描头!");
			decoder = CwSoftDecoder.getInstance();
		}else {
			LogUtility_qcom.myLogDebug(TAG, "未知的扫描头型号!");
			decoder = ZebraDecoder.getInstance();
		}

		return decoder;
	}
}

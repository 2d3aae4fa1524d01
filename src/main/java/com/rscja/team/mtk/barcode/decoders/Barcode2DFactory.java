/*
 * Picks one BarcodeDecoder singleton for the device's scan engine and hands it to the caller, who
 * then drives it through the BarcodeDecoder interface. A keyboard-assist decoder is chosen
 * whenever it reports itself available. Otherwise the manufacturer string from the hardware info
 * singleton is compared, exactly and case-sensitively, against a fixed series of names, and the
 * first match picks the decoder.
 */
package com.rscja.team.mtk.barcode.decoders;

import android.content.Context;
import android.util.Log;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.team.mtk.utility.LogUtility_mtk;

/**
 * 扫描头解码模块工厂类, 按扫描头厂商选择解码器
 */
public class Barcode2DFactory {

	/**
	 * Last decoder chosen. It is kept across calls, so when no name matches, selectDecoder returns
	 * whatever an earlier call picked, or null if none has.
	 */
	private BarcodeDecoder currentDecoder = null;
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static Barcode2DFactory instance = new Barcode2DFactory();

	private String tag = "Barcode2DFactory";
	private Context context = null;

	private Barcode2DFactory() {
	}

	public static Barcode2DFactory getInstance() {
		return instance;
	}


	/**
	 * Every call re-runs the whole check. getManufactor() is read again for each branch, so it
	 * must return a non-null string, or the equals calls throw.
	 */
	public BarcodeDecoder selectDecoder() {
		Log.v(tag, Barcode2DSHardwareInfo.getInstance().getManufactor() + "----getCurrentHardwareManufactor()");

		if (KeyboardAssistDecoder.isAvailable()) {

			LogUtility_mtk.myLogDebug(tag, "当前调用键盘助手!");
			currentDecoder = KeyboardAssistDecoder.getInstance();

		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("Zebra")) {

			LogUtility_mtk.myLogDebug(tag, "当前是斑马扫描头!");
			currentDecoder = Zebra2DDecoder.sharedInstance();

		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("HONYWELL")) {

			LogUtility_mtk.myLogDebug(tag, "当前是霍尼扫描头!");
			currentDecoder = Honeywell2DDecoder.getInstance();

		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("COASIA")) {

			LogUtility_mtk.myLogDebug(tag, "当前是擎亚扫描头!");
			currentDecoder = CoAsiaDecoder.getInstance();

		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("IDATA")) {

			LogUtility_mtk.myLogDebug(tag, "当前是Idata扫描头!");
			currentDecoder = IdataDecoder.getInstance();

		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("NEWLAND")) {

			LogUtility_mtk.myLogDebug(tag, "当前新太路扫描头!");
			currentDecoder = SoftDecoder.getSharedInstance();

		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("MOBYDATA")) {

			LogUtility_mtk.myLogDebug(tag, "当前是MOBYDATA扫描头!");
			currentDecoder = MobydataDecoder.getInstance();

		} else if (Barcode2DSHardwareInfo.getInstance().getManufactor().equals("CW")) {

			LogUtility_mtk.myLogDebug(tag, "当前是CW扫描头!");
			currentDecoder = CwDecoder.getInstance();

		} else {

			// Nothing is assigned here, so currentDecoder keeps its earlier value.
			LogUtility_mtk.myLogDebug(tag, "未知的扫描头型号; 以后用于硬解码!");

		}

		return currentDecoder;
	}

}

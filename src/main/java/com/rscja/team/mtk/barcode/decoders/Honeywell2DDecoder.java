/*
 * Wraps the native com.hsm.barcode Decoder as a single shared BarcodeDecoder. open connects the
 * library on the main looper, applies exposure settings, starts a background ScanThread and
 * registers a keep-going listener; close undoes these steps. startScan wakes the scan thread,
 * which blocks in waitForDecode for up to timeOut milliseconds and then posts a result code, the
 * elapsed time and any barcode bytes to a main-looper Handler. That handler builds a BarcodeEntity
 * and passes it to the DecodeCallback. The scanning flag is shared by startScan, stopScan, the
 * scan thread and the listener, whose answers to the library follow that flag.
 */
package com.rscja.team.mtk.barcode.decoders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.hsm.barcode.DecodeWindowing;
import com.hsm.barcode.Decoder;
import com.hsm.barcode.DecoderException;
import com.hsm.barcode.DecoderListener;
import com.hsm.barcode.ImagerProperties;
import com.hsm.barcode.SymbologyConfig;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.team.mtk.DeviceConfiguration_mtk;
import com.rscja.team.mtk.utility.LogUtility_mtk;
import com.zebra.adc.decoder.SymbologyConfiguration;

public class Honeywell2DDecoder extends BarcodeDecoder{
	private static String tag= "Honeywell2DDecoder";
	/**
	 * Created eagerly when the class loads; getInstance is package-private, so only code in this
	 * package can reach it.
	 */
	private static Honeywell2DDecoder instance=new Honeywell2DDecoder();;
	
	/**
	 * Passed to setExposureMode after the exposure settings array has been applied.
	 */
	private static int exposureMode = 2;
	private static boolean libraryLoaded = false ;
	/**
	 * Volatile because the main-looper runnable in open writes it while the thread that called
	 * open polls it.
	 */
	private volatile boolean connected = false;
	private Decoder decoder=new Decoder();
	private ScanThread scanThread=null;
	private DecodeCallback decodeCallback=null;
	/**
	 * Registered with the decoder in open; its callbacks report whether the current scan is still
	 * wanted.
	 */
	private KeepGoingListener decoderListener=new KeepGoingListener();;
	
	private SymbologyConfiguration symbologyConfiguration=new SymbologyConfiguration();
	/**
	 * Milliseconds passed to waitForDecode. The default is 10000; setTimeOut stores 1000 to 10000.
	 */
	private int timeOut=10000;
	/**
	 * Reset at the start of each decode; the difference to the current time becomes the decode
	 * time sent in msg.arg2.
	 */
	private long startTime=System.currentTimeMillis();
	/**
	 * Looked up on the first open, blinked on each successful decode and freed by close.
	 */
	private ScanLed scanLed=null;
	
	private Honeywell2DDecoder(){
	}
	
	static Honeywell2DDecoder getInstance(){
		return instance;
	}
	
	/**
	 * Stops the scan thread first, then polls its decoding flag every 10 ms, at most 100 times
	 * (about 1 s), before disconnecting the library. The thread reference is dropped even if
	 * decoding is still set, so the next open starts a new thread. The library is disconnected
	 * even when no thread exists.
	 */
	@Override
	public synchronized void close() {
		LogUtility_mtk.myLogInfo(tag, "close begin");
		if(scanThread != null)
		{
			scanThread.exitThread();
			for(int k = 0 ;  k < 100 ; k ++)
			{
				LogUtility_mtk.myLogInfo(tag, "close   k ="+k);
				try 
				{
					if(!scanThread.decoding)
					{
						break;
					}
					Thread.sleep(10);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				
			}
			scanThread = null;
		}
		else
		{
			LogUtility_mtk.myLogInfo(tag, "close threadScan == null");
		}
		if(decoder != null)
		{
			try {
				decoder.disconnectDecoderLibrary();
				LogUtility_mtk.myLogInfo(tag, "close() succ");
			} catch (DecoderException e) 
			{
				LogUtility_mtk.myLogErr(tag, e.getMessage());
			}
		}
		else
		{
			LogUtility_mtk.myLogInfo(tag, "close decoder == null");
		}
		
		setOpen(false);
		if(scanLed != null)
			scanLed.free();
		
		LogUtility_mtk.myLogInfo(tag, "close end");
	}

	
	/**
	 * Builds a multi-line text report from the decoder's revision getters and ImagerProperties.
	 * Each revision string keeps the text after its first ':' and drops its last character; for
	 * example "Rev:2.5;" gives "2.5". Any exception, including one from substring on an empty
	 * revision, is returned as text and not thrown.
	 */
	@Override
	public String getDecoderSVersionInfo() {
		try
		{
			String decoderRev =decoder.getDecoderRevision();
			String clRev =decoder.getControlLogicRevision();
			String dcRev = decoderRev.substring( decoderRev.indexOf(":")+1,decoderRev.length()-1);
			String clr = clRev.substring( clRev.indexOf(":")+1,clRev.length()-1);

			// get imager properties
			LogUtility_mtk.myLogDebug(tag, "Get imager props...");
			ImagerProperties imagerProps = new ImagerProperties();
			decoder.getImagerProperties(imagerProps);
			Log.d(tag, "...Return from imager props");

			String decInfo = "== Engine Information ==\n";
			decInfo += "EngineID: 0x"+Integer.toHexString(imagerProps.FirmwareEngineID)+"("+decoder.getEngineID()+")\n";
			decInfo += "S/N: "+decoder.getEngineSerialNumber()+"\n";
			decInfo += "PSoC Rev: "+decoder.getPSOCMajorRev()+"."+decoder.getPSOCMinorRev()+"\n";
			decInfo += "Cols: "+imagerProps.Columns+" Rows: "+imagerProps.Rows+"\n";
			decInfo += "AimerType: "+imagerProps.AimerType+" Optics: "+imagerProps.Optics+"\n";

			decInfo += "\n== Revision Information ==\n";
			decInfo += "API: "+decoder.getAPIRevision() ;
			decInfo += "\nDecoder: "+dcRev ;
			decInfo += "\nDCL: "+clr ;
			decInfo += "\nScan Driver: "+decoder.getScanDriverRevision();
			
			return decInfo;
		}catch(Exception e)
		{
			return "getEngineAndVersionInfo ex:"+e.toString();
		}
	}
	
	static{
		// Runs once when the class is initialised. When isLoadLibrary is false, no native library
		// is loaded here. On API 28 and above one library is loaded; on older releases three are
		// loaded, in the order listed.
		if(DeviceConfiguration_mtk.isLoadLibrary)
		{
			LogUtility_mtk.myLogInfo(tag, "2D library being");
			if(android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.P){//android9 or up
				LogUtility_mtk.myLogInfo(tag, "HSMDecoderBAPI");
				System.loadLibrary("HSMDecoderBAPI");
			}else
			{
				System.loadLibrary("HsmKil");
				System.loadLibrary("HHPScanInterface");
				System.loadLibrary("HSMDecoderAPI");
			}
			
		}
		else
		{
			LogUtility_mtk.myLogInfo(tag, "不加载so");
		}
	}

	/**
	 * Returns true at once if already open, and false for a null context. Any exception clears the
	 * open state and returns false.
	 */
	@Override
	public synchronized boolean open(Context context) {
		
		if(isOpen())
		{
			LogUtility_mtk.myLogInfo(tag, "open() 扫描头已经打开!");
			return true;
		}
		
		if(context == null){
			return false;
		}
		
		try {
			
			LogUtility_mtk.myLogInfo(tag, "HSM open begin");
			// The library connect must run on the main looper. From any other thread it is queued
			// there and open waits up to about 5 s for it; a connect that fails or does not finish
			// in that time leaves the scanner closed and open returns false.
			if(Looper.getMainLooper() == Looper.myLooper())
			{
				LogUtility_mtk.myLogInfo(tag, "HSM MainLooper");
				decoder.connectDecoderLibrary();
				applyExposureSettings();
			}
			else
			{
				LogUtility_mtk.myLogInfo(tag, "HSM MainLooper --- 2");
				// Reset before posting, so a value left from an earlier open cannot end the wait
				// below early.
				connected = false;
				Handler handler = new Handler(Looper.getMainLooper()); 
				handler.post(new Runnable() 
				{
					@Override
					public void run() {
						try
						{
							decoder.connectDecoderLibrary();	
							applyExposureSettings();
							connected = true;
						}catch(Exception e)
						{
							LogUtility_mtk.myLogInfo(tag, "HSM ==> connectDecoderLibrary ex="+e.toString());
						}
						
					}
				});
				for(int k = 0; k < 50 && !connected; k++)
				{
					SystemClock.sleep(100);
				}
				if(!connected)
				{
					return false;
				}
			}
			
			// The scan thread is created only once per open cycle, because close sets the
			// reference back to null.
			if(scanThread == null)
			{
				scanThread=new ScanThread(context);
				new Thread(scanThread).start();
			}
			LogUtility_mtk.myLogInfo(tag, "HSM open ok");
			
			// setOpen(true) comes after the thread and listener are in place; scanBarcode checks
			// isOpen and rejects requests until then.
			decoder.setDecoderListeners(decoderListener);
			setOpen(true);
			
			// The LED object is fetched only once but initialised on every open, since close frees
			// it.
			if(scanLed==null){
				
				scanLed=ScanLedManage.getInstance().getScanLed();
			}
			if(scanLed != null)
				scanLed.init(context);
			return true;
		}catch(Exception e)
		{
			setOpen(false);
			LogUtility_mtk.myLogErr(tag, e.getMessage());
		}
		return false;
	}

	/**
	 * Writes the two-element settings array first and the mode second. A DecoderException is only
	 * logged, so open still succeeds without these settings.
	 */
	private void applyExposureSettings() {
		int[] exposureSettings = new int[2];
		exposureSettings[0] = 4 ;
		exposureSettings[1] = 130 ;
		try {
			decoder.setExposureSettings(exposureSettings);
			decoder.setExposureMode(exposureMode);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogErr(tag, e.getMessage());
		}
	}

	/**
	 * The callback is read on the main looper by the scan thread's handler; when it is null,
	 * results are only logged.
	 */
	@Override
	public void setDecodeCallback(DecodeCallback decodeCallback) {
		this.decodeCallback=decodeCallback;
	}
	
	/**
	 * Takes seconds from 1 to 10; for example 3 becomes 3000 ms. Values outside that range throw
	 * IllegalArgumentException and keep the previous timeout. A new value applies from the next
	 * decode.
	 */
	@Override
	public void setTimeOut(int time) {
		LogUtility_mtk.myLogDebug(tag, "setTimeOut()  timeOut="+time);
		if(time<1 || time>10)
		{
			throw new IllegalArgumentException("invalid argument!");
		}
		timeOut=time*1000;
	}
	
	/**
	 * Returns false when open has not created a scan thread, or when scanBarcode refuses because
	 * the scanner is closed or already scanning.
	 */
	@Override
	public synchronized boolean startScan() {
		if(scanThread==null)
		{
			LogUtility_mtk.myLogDebug(tag, "threadScan==null");
			return false;
		}
		LogUtility_mtk.myLogDebug(tag, "startScan()");
		return scanThread.scanBarcode();
	}
	
	/**
	 * Only clears the scanning flag. A decode already blocked in waitForDecode sees the change
	 * through KeepGoingListener, whose callbacks then return false.
	 */
	@Override
	public synchronized void stopScan() {
		if(scanThread!=null)
		{
			LogUtility_mtk.myLogDebug(tag, "stopScan()");
			scanThread.stopBarcode();
		}
		else
		{
			LogUtility_mtk.myLogDebug(tag, "threadScan==null");
		}
	}
	
	/**
	 * Runs the scan loop on its own thread. running keeps the loop alive, scanning requests one
	 * decode, and decoding marks a decode in progress so close can wait for it.
	 */
	private class ScanThread implements Runnable
	{
		private volatile boolean running=false;
		private volatile boolean scanning=false;
		private volatile boolean decoding=false;
		/**
		 * Monitor used by run to wait for a request, and by scanBarcode and exitThread to wake it.
		 */
		private Object lock=new Object();
		// message codes sent from the scan thread to the handler
		private final int successCode=1;
		private final int noImageCode=-2;
		private final int timeoutCode=0;
		private final int cancelCode=-1;
		private Context context ;

		@SuppressLint("HandlerLeak")
		public ScanThread(Context context) {
			this.context=context;
			running=true;
			scanning=false;
			handler=new Handler(context.getMainLooper()){
				@Override
				public void handleMessage(Message msg) {
					final int decodeTime=msg.arg2;
					switch (msg.what) {
					case successCode:
						LogUtility_mtk.myLogDebug(tag, "handler decode success");
						if(decodeCallback!=null)
						{
							byte[] barcode=(byte[])msg.obj;
							int barcodeId=msg.arg1;
							if(LogUtility_mtk.isDebug())
							{
								LogUtility_mtk.myLogDebug(tag, "handler barcodeId ="+barcodeId);
								LogUtility_mtk.myLogDebug(tag, "handler decodeTime ="+decodeTime);
								LogUtility_mtk.myLogDebug(tag, "handler barcode ="+new String(barcode));
							}
							if(scanLed != null){
								scanLed.blink();
							}
							final BarcodeEntity barcodeEntity=new BarcodeEntity();
							barcodeEntity.setBarcodeBytesData(barcode);//设置二维码的byte数组
							// The raw bytes are kept as they are; the string form decodes the
							// whole array with the platform default charset.
							barcodeEntity.setBarcodeData(new String(barcode, 0, barcode.length));//设置二维码数据
							barcodeEntity.setDecodeTime(decodeTime);//设置解码耗时
							barcodeEntity.setResultCode(1);//设置结果码
							barcodeEntity.setBarcodeSymbology(barcodeId);
							decodeCallback.onDecodeComplete(barcodeEntity);//将解码结果回调给Caller
						}
						else
						{
							LogUtility_mtk.myLogDebug(tag, "handler scanCallbackListener ==  null");
						}
						break;
					case timeoutCode:
						LogUtility_mtk.myLogDebug(tag, "handler decode fail timeOut   decodeTime="+decodeTime);
						if(decodeCallback!=null)
						{
							// Failure entities carry only a result code and the decode time: 0
							// here for timeout, -1 for cancel and -3 for the no-image default.
							final BarcodeEntity barcodeEntity=new BarcodeEntity(0, decodeTime);
							decodeCallback.onDecodeComplete(barcodeEntity);
						}
						else
						{
							LogUtility_mtk.myLogDebug(tag, "handler scanCallbackListener ==  null");
						}
						break;
					case cancelCode:
						LogUtility_mtk.myLogDebug(tag, "handler decode cancel   decodeTime="+decodeTime);
						if(decodeCallback!=null)
						{
							final BarcodeEntity barcodeEntity=new BarcodeEntity(-1, decodeTime);
							decodeCallback.onDecodeComplete(barcodeEntity);
						}
						else
						{
							LogUtility_mtk.myLogDebug(tag, "handler scanCallbackListener ==  null");
						}
						break;
						
					// Also reached for any decoder error code other than 5 or 11, and for a decode
					// that returned no data.
					case noImageCode:
						LogUtility_mtk.myLogDebug(tag, "handler decode fail decodeTime="+decodeTime);
						if(decodeCallback!=null)
						{
							final BarcodeEntity barcodeEntity=new BarcodeEntity(-3, decodeTime);
							decodeCallback.onDecodeComplete(barcodeEntity);
						}
						else
						{
							LogUtility_mtk.myLogDebug(tag, "handler scanCallbackListener ==  null");
						}
						
					}
				}
			};
		}

		private void stopBarcode()
		{
			LogUtility_mtk.myLogDebug(tag, "stopBarcode");
			scanning=false;
		}
		
		/**
		 * Runs on the scan thread and sends one message per accepted attempt: a success message,
		 * or otherwise the cmd message. For example, a DecoderException with code 5 sets cmd to
		 * timeoutCode, and the handler then delivers BarcodeEntity(0, elapsed).
		 */
		private void decodeBarcode(){
			// Defaults to noImageCode, so a decode error other than 5, 11 or 6, or a decode that
			// returns no data, is reported to the caller as a failure.
			int cmd=noImageCode;
			Message msg=null;
			if(scanning)
			{
				try {
					LogUtility_mtk.myLogInfo(tag, "decoder timeOut="+timeOut);
					startTime=System.currentTimeMillis();
					decoder.waitForDecode(timeOut);
					// Read only after waitForDecode returns normally; an exception skips straight
					// to the error mapping.
					byte[] barcBytes = decoder.getBarcodeByteData();
					int resultLeng = decoder.getBarcodeLength();
					byte codeID = decoder.getBarcodeCodeID();
					LogUtility_mtk.myLogInfo(tag, "scan resultLeng="+resultLeng);
					// A length above zero and a non-empty array must both hold. Otherwise no
					// success message is built, msg stays null and the noImageCode message is sent
					// below.
					if(resultLeng>0 && barcBytes != null && barcBytes.length>0)
					{
						if(handler!=null)
						{
							// Elapsed time as an int; for example, a start of 1000 and a current
							// time of 1850 gives 850 ms.
							int dT=(int)(System.currentTimeMillis()-startTime);
							msg=handler.obtainMessage();
							msg.what=successCode;
							msg.arg1=codeID;//条码编码器的ID
							msg.arg2=dT;//解码耗时
							msg.obj=barcBytes;//解码结果
							handler.sendMessage(msg);
						}
						else
						{
							LogUtility_mtk.myLogDebug(tag, "handler==null");
						}
					}
				} catch (DecoderException e) {
					LogUtility_mtk.myLogErr(tag, "霍尼扫描头出现异常 DecoderException "+e.getErrorCode());
					if(e.getErrorCode() == 5)
					{
						cmd=timeoutCode;
					}
					else if(e.getErrorCode() == 11)
					{
						cmd=cancelCode;
					}
					else if(e.getErrorCode() == 6)
					{
						LogUtility_mtk.myLogErr(tag, "出现 RESULT_ERR_NOIMAGE 异常!");
						cmd=noImageCode;
					}
				}
				
				// msg is still null when no success message was sent, whether after an exception
				// or after empty data.
				if(msg==null && handler!=null)
				{
					int dT=(int)(System.currentTimeMillis()-startTime);
					msg=handler.obtainMessage();
					msg.what=cmd;
					msg.arg2=dT;
					handler.sendMessage(msg);
				}
				// Cleared after every attempt, so a new scanBarcode is accepted.
				scanning=false;
			}
			else
			{
				LogUtility_mtk.myLogDebug(tag, "扫描中!");
			}
		}
		@Override
		public void run() {
			while (running) {
				synchronized (lock) {
					try {
						// The loop re-checks both flags after each wake-up, so a notify that comes
						// without a request puts the thread back to waiting.
						while(running && !scanning)
							lock.wait(Integer.MAX_VALUE);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				LogUtility_mtk.myLogInfo(tag, "waitScanBarcode");
				if(isOpen())
				{
					decoding=true;
					decodeBarcode();
					decoding=false;
				}
				else
				{
					LogUtility_mtk.myLogDebug(tag, "扫描头未打开!");
				}
			}
		}
		
		/**
		 * Assigned in the constructor and used by decodeBarcode on the scan thread to post
		 * results.
		 */
		private Handler handler;
		
		/**
		 * Clears both flags before notifying, so the waiting loop exits and the outer while loop
		 * ends.
		 */
		private void exitThread()
		{
			LogUtility_mtk.myLogDebug(tag, "exitThread");
			scanning = false;
			running = false;
			synchronized (lock) {
				lock.notifyAll();
			}
		}
		
		/**
		 * Called only from the synchronized startScan, so two requests cannot both pass the
		 * scanning check and be accepted.
		 */
		private boolean scanBarcode()
		{
			LogUtility_mtk.myLogDebug(tag, "scanBarcode");
			if(!isOpen()){
				LogUtility_mtk.myLogDebug(tag, "扫描头未打开");
				return false;
			}
			if(scanning)
			{
				LogUtility_mtk.myLogDebug(tag, "还在扫描中!");
				return false;
			}
			
			// Set before the notify, so the woken thread finds scanning true when it re-checks.
			scanning=true;
			
			synchronized (lock) {
				lock.notifyAll();
			}
			return true;
		}
		
		public boolean isScanning()
		{
			return scanning;
		}
	}
	/**
	 * Both callbacks return the scan thread's current scanning flag, and true when no thread
	 * exists.
	 */
	private class KeepGoingListener implements DecoderListener{

		@Override
		public boolean onKeepGoingCallback() {
			if(scanThread != null)
			{
				LogUtility_mtk.myLogDebug(tag, "getIsScaning()="+scanThread.isScanning());
				return scanThread.isScanning();
			}
			return true;
		}

		@Override
		public boolean onMultiReadCallback() {
			if(scanThread != null)
			{
				LogUtility_mtk.myLogDebug(tag, "getIsScaning()="+scanThread.isScanning());
				return scanThread.isScanning();
			}
			return true;
		}
	}
	
	
	/**
	 * Fills the caller's object with the library defaults; on a DecoderException the object is
	 * left as the library left it, and the error is logged.
	 */
	public void getSymbologyConfigDefaults2(SymbologyConfig symConfig){
		LogUtility_mtk.myLogDebug(tag, "getSymbologyConfigDefaults");
		try {
			decoder.getSymbologyConfigDefaults(symConfig);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "getSymbologyConfigDefaults()  DecoderException="+e.toString());
			e.printStackTrace();
		}
	}
	
	
	
	
	/**
	 * Like the other setters below, passes the value straight to the decoder and only logs a
	 * DecoderException.
	 */
	public void setDecodeWindowMode2(int nMode){
		LogUtility_mtk.myLogDebug(tag, "setDecodeWindowMode()  nMode="+nMode);
		try {
			decoder.setDecodeWindowMode(nMode);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "setDecodeWindowMode()  DecoderException="+e.toString());
			e.printStackTrace();
		}
	}
	
	public void setLightsMode2(int mode){
		LogUtility_mtk.myLogDebug(tag, "setLightsMode()  Mode="+mode);
		try {
			decoder.setLightsMode(mode);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "setLightsMode()  DecoderException="+e.toString());
			e.printStackTrace();
		}
	}

	public void setShowDecodeWindow2(int nMode){
		LogUtility_mtk.myLogDebug(tag, "setShowDecodeWindow()  nMode="+nMode);
		try {
			decoder.setShowDecodeWindow(nMode);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "setShowDecodeWindow()  DecoderException="+e.toString());
			e.printStackTrace();
		}
	}
	
	public void setSymbologyConfig2(SymbologyConfig symConfig){
		LogUtility_mtk.myLogDebug(tag, "setSymbologyConfig");
		try {
			decoder.setSymbologyConfig(symConfig);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "setSymbologyConfig()  DecoderException="+e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Field values are logged only in debug mode; the SymbologyConfiguration helper applies the
	 * settings to this decoder and returns its result.
	 */
	public boolean setSymbologySettings(SymbologyConfiguration.BarcodeSymbologyID symbologyID, SymbologyConfig symbolog){
		if(LogUtility_mtk.isDebug())
		{
			LogUtility_mtk.myLogDebug(tag, "SetSymbologySettings()  symbologyID="+symbologyID);
			LogUtility_mtk.myLogDebug(tag, "SetSymbologySettings()  symbolog.Flags="+symbolog.Flags);
			LogUtility_mtk.myLogDebug(tag, "SetSymbologySettings()  symbolog.Mask="+symbolog.Mask);
			LogUtility_mtk.myLogDebug(tag, "SetSymbologySettings()  symbolog.MaxLength="+symbolog.MaxLength);
			LogUtility_mtk.myLogDebug(tag, "SetSymbologySettings()  symbolog.MinLength="+symbolog.MinLength);
		}
		return symbologyConfiguration.SetSymbologySettings(decoder, symbologyID, symbolog);
	}
	
	/**
	 * Returns -1 when the decoder throws.
	 */
	public int getSymbologyMinRange2( int symID){
		LogUtility_mtk.myLogDebug(tag, "getSymbologyMinRange()  symID="+symID);
		try {
			return decoder.getSymbologyMinRange(symID);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "getSymbologyMinRange()  DecoderException="+e.toString());
			e.printStackTrace();
			return -1;
		}
	}
	
	public void setDecodeAttemptLimit2(int limit){
		LogUtility_mtk.myLogDebug(tag, "setDecodeAttemptLimit()  limit="+limit);
		try {
			decoder.setDecodeAttemptLimit(limit);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "setDecodeAttemptLimit()  DecoderException="+e.toString());
			e.printStackTrace();
		}
	}
	
	public void getSymbologyConfig2(SymbologyConfig symConfig){
		LogUtility_mtk.myLogDebug(tag, "getSymbologyConfig");
		try {
			decoder.getSymbologyConfig(symConfig);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "getSymbologyConfig()  DecoderException="+e.toString());
			e.printStackTrace();
		}
	}
	
	public void setDecodeWindow2(DecodeWindowing.DecodeWindow decodeWindow){
		LogUtility_mtk.myLogDebug(tag, "setDecodeWindow(DecodeWindow window)");
		try {
			decoder.setDecodeWindow(decodeWindow);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "setDecodeWindow()  DecoderException="+e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns -1 when the decoder throws.
	 */
	public int getSymbologyMaxRange2( int symID){
		LogUtility_mtk.myLogDebug(tag, "getSymbologyMaxRange()  symID="+symID);
		try {
			return decoder.getSymbologyMaxRange(symID);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "getSymbologyMaxRange()  DecoderException="+e.toString());
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Returns -1 when the decoder throws.
	 */
	public int getDecodeWindowMode2(){
		LogUtility_mtk.myLogDebug(tag, "getDecodeWindowMode()");
		try {
			return decoder.getDecodeWindowMode();
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "getDecodeWindowMode()  DecoderException="+e.toString());
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Called without a try block, unlike its neighbours, so anything setDecodeParameter throws
	 * reaches the caller.
	 */
	public void setDecodeParameter2(int menuTag, int value) {
		LogUtility_mtk.myLogDebug(tag, "setDecodeParameter()  menutag="+menuTag+"  value="+value);
		decoder.setDecodeParameter(menuTag, value);
	}
	
	/**
	 * Fills the caller's window object from the decoder; on error it only logs.
	 */
	public void getDecodeWindow2(DecodeWindowing.DecodeWindow decodeWindow){
		LogUtility_mtk.myLogDebug(tag, "getDecodeWindow(DecodeWindow window)");
		try {
			decoder.getDecodeWindow(decodeWindow);
		} catch (DecoderException e) {
			LogUtility_mtk.myLogDebug(tag, "getDecodeWindow()  DecoderException="+e.toString());
			e.printStackTrace();
		}
	}
	
}

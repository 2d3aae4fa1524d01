/*
 * Wraps a native BarCodeReader in a single shared decoder that the SDK drives through the
 * BarcodeDecoder, photo and soft-decoder interfaces. The static block loads native libraries
 * chosen by engine name and Android version. open() then picks a camera id from the camera count,
 * attaches the decode adapter and applies engine-specific settings. Scan, picture, preview and
 * video calls all use the one reader field and share the isIdle flag: startScan and takePicture
 * clear it, and the native callbacks set it back. The inner adapters turn native callback
 * arguments into BarcodeEntity results or forwarded frames.
 */
package com.rscja.team.qcom.barcode.vendor;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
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

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton: the constructor is private and getInstance hands out the one eagerly built INSTANCE.
 */
public class ZebraDecoder extends BarcodeDecoder implements
		IBarcodePhoto, IZebra2DSoftDecoder {
	private static String TAG = "Zebra2DDecoder";
	/**
	 * Built during class initialization, before the static block below runs, because static
	 * initializers execute in textual order; the empty constructor makes no native calls.
	 */
	private static ZebraDecoder INSTANCE = new ZebraDecoder();;
	static {
		// When the flag is false, no library is loaded here and only a log line is written.
		if (DeviceConfiguration_qcom.isLoadLibrary) {
			LogUtility_qcom.myLogInfo(TAG, "IAL  library");
			// Picks an IAL/SDL library pair by engine name; for one engine the extras info chooses
			// between two pairs, and any unlisted engine name gets the default pair.
			if ("SE4850".equals(Barcode2DSHardwareInfo.getInstance().getEngineName())) {
				Log.d(TAG, "2D------------- library  IAL4850 being");
				System.loadLibrary("IAL4850");
				System.loadLibrary("SDL4850");
			} else if ("SE4750".equals(Barcode2DSHardwareInfo.getInstance().getEngineName())) {
				if ("DP".equals(Barcode2DSHardwareInfo.getInstance().getEngineExtrasInfo())) {//dp
					LogUtility_qcom.myLogInfo(TAG, "2D------------- library  4750 dp");
					System.loadLibrary("SDL4750DP");
					System.loadLibrary("IAL4750DP");
				} else {//sr MR
					LogUtility_qcom.myLogInfo(TAG, "2D------------- library  4750 sr、mr");
					System.loadLibrary("IAL");
					System.loadLibrary("SDL");
				}
			} else {
				System.loadLibrary("IAL");
				System.loadLibrary("SDL");
			}

			// Only API levels above Q differ: API 30 loads barcodereaderCam2, while API 29, 28 and
			// anything lower all load barcodereader80.
			int sdkInt = Build.VERSION.SDK_INT;
			if (sdkInt > Build.VERSION_CODES.Q) {
				LogUtility_qcom.myLogInfo(TAG, "2D------------- library  barcodereaderCam2 being");
				System.loadLibrary("barcodereaderCam2");
				LogUtility_qcom.myLogInfo(TAG, "2D------------- library  barcodereaderCam2 end");
			} else if (sdkInt >= Build.VERSION_CODES.P) {
				LogUtility_qcom.myLogInfo(TAG, "2D------------- library  barcodereader80 being");
				System.loadLibrary("barcodereader80");
				LogUtility_qcom.myLogInfo(TAG, "2D------------- library  barcodereader80 end");
			} else {
				System.loadLibrary("barcodereader80");
			}
		} else {
			LogUtility_qcom.myLogInfo(TAG, "不加载so");
		}
	}
	private BarCodeReader reader = null;
	/**
	 * True when no scan or picture is pending; startScan and takePicture refuse to start while it
	 * is false.
	 */
	private AtomicBoolean isIdle = new AtomicBoolean(true);
	private DecodeCallback decodeCallback = null;
	private IBarcodePictureCallback pictureCallback = null;
	private IBarcodeVideoCallback videoCallback = null;
	private DecodeCallbackAdapter decodeAdapter = new DecodeCallbackAdapter();
	private PictureCallbackAdapter pictureAdapter = new PictureCallbackAdapter();
	private VideoCallbackAdapter videoAdapter = new VideoCallbackAdapter();
	/**
	 * Reset by startScan and subtracted in the decode callback to report the decode time.
	 */
	private long scanStartTime = System.currentTimeMillis();

	private ScanLed scanLed = null;
	private Context context;

	/**
	 * Maps the native length argument to a result: above 0 is success (code 1), 0 is timeout (0),
	 * -1 is cancel (-1), -3 is a count status that is dropped, and any other value is failure
	 * (-2).
	 */
	class DecodeCallbackAdapter implements BarCodeReader.DecodeCallback
	{
		@Override
		public void onDecodeComplete(int symbology, int length, byte[] data,
				BarCodeReader render) {
			LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete()");
			// Set before the -3 check so every completion, count statuses included, frees the
			// decoder for the next startScan.
			isIdle.set(true);
			// -3: multi-decode count status
			if(length == -3){
				LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete() DECODE_STATUS_MULTI_DEC_COUNT ");
				return;
			}

			if (decodeCallback != null) {
				// Elapsed milliseconds since startScan, e.g. a start at 1000 and a callback at
				// 1350 give 350.
				int scanTime = (int) (System.currentTimeMillis() - scanStartTime);
				if (length > 0) {
					// Keeps only the first length bytes, so the entity holds exactly the reported
					// barcode bytes.
					byte[] barcodeBytes = Arrays.copyOf(data, length);
					if(LogUtility_qcom.isDebug()){
						LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete success decodeTime=" + scanTime + " symbology=" + symbology);
						LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete success barcodeData=" + new String(barcodeBytes));
					}
					if(scanLed != null){
						scanLed.blink();
					}
					BarcodeEntity swipeBean = new BarcodeEntity();
					swipeBean.setBarcodeBytesData(barcodeBytes);
					// Decoded with the platform default charset.
					swipeBean.setBarcodeData(new String(barcodeBytes,0, barcodeBytes.length));
					swipeBean.setDecodeTime(scanTime);
					swipeBean.setResultCode(1);
					swipeBean.setBarcodeSymbology(symbology);
					decodeCallback.onDecodeComplete(swipeBean);

				} else if (length == 0) {//超时
					LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete timeout decodeTime=" + scanTime + " symbology=" + symbology);
					BarcodeEntity swipeBean = new BarcodeEntity(0, scanTime);
					decodeCallback.onDecodeComplete(swipeBean);

				} else if (length == -1) {//取消
					LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete cancel decodeTime=" + scanTime + " symbology=" + symbology);
					BarcodeEntity swipeBean = new BarcodeEntity(-1, scanTime);
					decodeCallback.onDecodeComplete(swipeBean);

				} else {//失败
					LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete faile decodeTime=" + scanTime + " symbology=" + symbology);
					BarcodeEntity swipeBean = new BarcodeEntity(-2, scanTime);
					decodeCallback.onDecodeComplete(swipeBean);
				}
			}else{
				LogUtility_qcom.myLogDebug(TAG, "onDecodeComplete == null");
			}
		}

		/**
		 * Native events are accepted and ignored.
		 */
		public void onEvent(int event, int info, byte[] data, BarCodeReader render) {}

	}

	class PictureCallbackAdapter implements BarCodeReader.PictureCallback{
		@Override
		public void onPictureTaken(int format, int width, int height,
				byte[] data, BarCodeReader render) {
			LogUtility_qcom.myLogDebug(TAG, "onPictureTaken()  format =" + format);
			// Restores the idle state that takePicture cleared before the capture.
			isIdle.set(true);
			if(pictureCallback != null)
				pictureCallback.onPictureTaken(format, width, height, data);
		}

	}

	class VideoCallbackAdapter implements BarCodeReader.VideoCallback{
		@Override
		public void onVideoFrame(int format, int width, int height,
				byte[] data, BarCodeReader render) {
			// Frames do not touch isIdle, since startVideo never clears it.
			LogUtility_qcom.myLogDebug(TAG, "onVideoFrame()  format =" + format);
			if(videoCallback != null)
				videoCallback.onVideoFrame(format, width, height, data);
		}
	}

	private ZebraDecoder(){

	}

	@Override
	public synchronized void close() {
		LogUtility_qcom.myLogInfo(TAG, "close()");

		if(reader != null){
			LogUtility_qcom.myLogInfo(TAG, "close() being");
			reader.release();
			reader = null;
			// Idle is left false and the open flag cleared; only a later successful open() sets
			// both back.
			isIdle.set(false);
			setOpen(false);
			if(scanLed != null){
				scanLed.free();
			}
			LogUtility_qcom.myLogInfo(TAG, "close() succ");
		}else{
			LogUtility_qcom.myLogInfo(TAG, "close bcr == null");
		}
	}

	@Override
	public int fWUpdate(String fpath, boolean keepSettings, boolean keepBootmode) {
		return reader.FWUpdate(fpath, keepSettings, keepBootmode);
	}

	@Override
	public void getLastDecImage(IBarcodeImageCallback cb) {
		if(reader != null){
			// If parameter 905 reads 0, it is set to 1 before the image is fetched. Both steps go
			// through this class's own getNumParameter and setParameter.
			int parameterNumber = 905;
			if (getNumParameter(parameterNumber) == 0) {
				setParameter(parameterNumber, 1);
			}
			byte[] data = reader.getLastDecImage();
			if(data != null){
				LogUtility_qcom.myLogDebug(TAG, "getLastDecImage()  data.lenng =" + data.length);
				if(data.length > 0 && cb != null){
					cb.onBarcodeImage(data);
					return;
				}
			}else{
				LogUtility_qcom.myLogDebug(TAG, "getLastDecImage()  data = null");
			}
		}
		// The callback gets null when there is no reader, the image is null or the image is empty.
		if(cb != null){
			cb.onBarcodeImage(null);
		}
	}

	@Override
	public int getNumParameter(int paramNum) {
		LogUtility_qcom.myLogDebug(TAG, "getNumParameter  paramNum=" + paramNum);
		if(reader != null){
			int result = reader.getNumParameter(paramNum);
			LogUtility_qcom.myLogDebug(TAG, "getNumParameter  value=" + result);
			return result;
		}else{
			// Returns -1 when no reader is open.
			return -1;
		}
	}

	@Override
	public String getStrParameter(int paramNum) {
		LogUtility_qcom.myLogDebug(TAG, "getNumParameter  paramNum=" + paramNum);
		if(reader != null){
			String result = reader.getStrParameter(paramNum);
			LogUtility_qcom.myLogDebug(TAG, "getNumParameter  value=" + result);
			return result;
		}else{
			// Returns the string "-1" when no reader is open.
			return "-1";
		}
	}

	@Override
	public String getStrProperty(int propNum) {
		LogUtility_qcom.myLogDebug(TAG, "getStrProperty() propNum=" + propNum);
		return reader.getStrProperty(propNum);
	}

	@Override
	public synchronized boolean open(Context context) {
		// An already open decoder returns true at once and keeps its earlier context.
		if (isOpen()) {
			LogUtility_qcom.myLogInfo(TAG, "open() 扫描头已经打开!");
			return true;
		}
		LogUtility_qcom.myLogInfo(TAG, "open()");
		if (context == null) return false;
		this.context = context;
		int sdkInt;
		try {
			sdkInt = Build.VERSION.SDK_INT;

			// More than two cameras open id 2, exactly two open id 1, and one opens id 0. With
			// zero cameras the reader stays null and open returns false. For example, 3 cameras
			// give id 2.
			int cameraNum = Camera.getNumberOfCameras();
			LogUtility_qcom.myLogInfo(TAG,"[open] all bcr Number1=" + cameraNum );
			if (cameraNum > 2) {
				reader = BarCodeReader.open(2, context);
			} else if (cameraNum > 1) {
				reader = BarCodeReader.open(1, context);
			} else if (cameraNum == 1) {
				reader = BarCodeReader.open(0, context);
			}

		} catch (Exception e) {
			// Any exception while opening makes open fail before callbacks or settings are
			// applied.
			LogUtility_qcom.myLogErr(TAG, "open() Exception=" + e.toString());
			return false;
		}

		if (reader == null) {
			LogUtility_qcom.myLogInfo(TAG, "open() fail   bcr == null");
			return false;
		} else {

			// The decode adapter is attached first, so decode results reach it from the first
			// scan.
			reader.setDecodeCallback(decodeAdapter);

			// Only above API 29. The picture size is chosen by engine name, and other engines keep
			// the reader's own size. The size object is applied before the numeric parameters that
			// follow.
			if (sdkInt > Build.VERSION_CODES.Q) {
				LogUtility_qcom.myLogInfo(TAG,"11 设置特殊参数");
				BarCodeReader.Parameters localParameters = reader
						.getParameters();
				if ("SE4710".equals(Barcode2DSHardwareInfo.getInstance().getEngineName())
					|| "SE4850".equals(Barcode2DSHardwareInfo.getInstance().getEngineName())) {
					localParameters.setPictureSize(1360, 800);
				} else if ("SE4750".equals(Barcode2DSHardwareInfo.getInstance().getEngineName())) {
					localParameters.setPictureSize(1360, 960);
				}
				reader.setParameters(localParameters);
				reader.setParameter(8600, 0x25);
				reader.setParameter(8601, 1760);
				reader.setParameter(1895, 1);
				reader.setParameter(1896, 20);
				reader.setParameter(1894, 1);
				reader.setParameter(765, 0);
			}

			LogUtility_qcom.myLogInfo(TAG, "open() succ");
			// The LED is fetched once and reused across reopenings, but it is initialized on every
			// open.
			if(scanLed == null){
				scanLed = ScanLedManage.getInstance().getScanLed();
			}
			if(scanLed != null){
				scanLed.init(context);
			}
			// Idle and open are set only after every earlier step succeeded, so a failed open
			// leaves the decoder closed.
			isIdle.set(true);
			setOpen(true);
			return true;
		}
	}

	@Override
	public void setBackgroundThreadCallback(boolean isBackground) {
		// Static on the reader class, so it can be called before open().
		BarCodeReader.setBackgroundThreadCallback(isBackground);
	}

	@Override
	public void setDecodeCallback(DecodeCallback cb) {
		// Read at each decode completion; with null, results are only logged.
		decodeCallback = cb;
	}

	@Override
	public synchronized boolean setParameter(int paramNum, int paramVal) {
		LogUtility_qcom.myLogDebug(TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + paramVal);
		if(reader != null){
			// The native call reports success as 0; any other value, or a missing reader, gives
			// false.
			if(reader.setParameter(paramNum, paramVal) == 0){
				LogUtility_qcom.myLogDebug(TAG, "setParameter()  success");
				return true;
			}else{
				LogUtility_qcom.myLogDebug(TAG, "setParameter()  fail");
			}
		}
		return false;
	}

	@Override
	public void setPreviewDisplay(Surface surface) {
		if(reader != null){
			if(isIdle.get()){
				// Ignored while a scan or picture is pending.
				reader.setPreviewDisplay2(surface);
			}else{
				LogUtility_qcom.myLogDebug(TAG, "setPreviewDisplay()  isIdle.get()==false");
			}
		}else{
			LogUtility_qcom.myLogDebug(TAG, "setPreviewDisplay()  bcr ==null");
		}
	}

	@Override
	public void setTimeOut(int sec) {
		LogUtility_qcom.myLogDebug(TAG, "setTimeOut() timeOut= " + sec);
		// Accepts 1 to 10 inclusive and throws otherwise, even when no reader is open.
		if(sec<1 || sec>10)
			throw new IllegalArgumentException("invalid argument!");
		// Silently skipped when closed or busy.
		if(reader != null && isIdle.get()){
			// The value written is sec times ten, e.g. 4 gives 40.
			reader.setParameter(136,sec*10); //set decode timeout;
		}
	}

	@Override
	public boolean startHandsFree() {
		LogUtility_qcom.myLogDebug(TAG, "startHandsFree()");
		if(reader != null){

			// true only when the native call returns 0; hands-free mode does not change isIdle.
			int result = reader.startHandsFreeDecode(7);
			LogUtility_qcom.myLogDebug(TAG, "startHandsFree ret= " + result);
			if(result == 0){
				return true;
			}
		}
		return false;
	}

	@Override
	public void startPreview() {
		if(reader != null){
			if(isIdle.get()){
				// Starting the preview leaves isIdle unchanged.
				reader.startPreview();
			}else{
				LogUtility_qcom.myLogDebug(TAG, "takePicture()  isIdle.get()==false");
			}
		}else{
			LogUtility_qcom.myLogDebug(TAG, "stopPreview()  bcr ==null");
		}
	}

	@Override
	public synchronized boolean startScan() {
		LogUtility_qcom.myLogInfo(TAG, "startScan()");
		if (reader != null) {
			// Idle is cleared before startDecode, so a completion that arrives on another thread
			// sets it back afterwards rather than being overwritten. The start time is recorded
			// first so the reported decode time covers the whole native call.
			if (isIdle.get()) {
				isIdle.set(false);
				LogUtility_qcom.myLogDebug(TAG, "moto scan()");
				scanStartTime = System.currentTimeMillis();
				int result = reader.startDecode();
				LogUtility_qcom.myLogInfo(TAG, "startScan()  reuslt=" + result);
				if (result == 0) {
					return true;
				} else {
					LogUtility_qcom.myLogDebug(TAG, "moto scan() fail");
					// A rejected start restores idle so the next startScan can try again.
					isIdle.set(true);
				}
			} else {
				LogUtility_qcom.myLogInfo(TAG, "startScan()  isIdle.get()=" + isIdle.get());
			}
		} else {
			LogUtility_qcom.myLogInfo(TAG, "startScan()  bcr==null");
		}
		return false;
	}

	@Override
	public void startVideo(IBarcodeVideoCallback video) {
		if(reader != null){
			if(isIdle.get()){
				// The callback is stored before capture starts so the first frame finds it.
				videoCallback = video;
				reader.startVideoCapture(videoAdapter);
			}else{
				LogUtility_qcom.myLogDebug(TAG, "startVideo()  isIdle.get()==false");
			}
		}else{
			LogUtility_qcom.myLogDebug(TAG, "startVideo()  bcr ==null");
		}
	}

	@Override
	public boolean stopHandsFree() {
		LogUtility_qcom.myLogDebug(TAG, "stopHandsFree()");
		// Writes 0 to parameter 138 and reports true only when the native call returns 0.
		int result = reader.setParameter(138,0) ;
		LogUtility_qcom.myLogDebug(TAG, "stopHandsFree ret= " + result);
		return result == 0;
	}

	@Override
	public void stopPreview() {
		if(reader != null){
			if(isIdle.get()){
				reader.stopPreview();
			}else{
				LogUtility_qcom.myLogDebug(TAG, "takePicture()  isIdle.get()==false");
			}
		}else{
			LogUtility_qcom.myLogDebug(TAG, "stopPreview()  bcr ==null");
		}
		// Forces idle back to true in every branch, including when the reader is null or a scan
		// was pending.
		isIdle.set(true);
	}

	@Override
	public synchronized void stopScan() {
		LogUtility_qcom.myLogInfo(TAG, "stopScan()");
		if(reader != null){
			LogUtility_qcom.myLogDebug(TAG, "bcr.stopDecode()");
			// Idle is set right after stopDecode without waiting for the callback; a later cancel
			// callback sets it true again.
			reader.stopDecode();
			isIdle.set(true);
		}else{
			LogUtility_qcom.myLogInfo(TAG, "stopScan()  bcr==null");
		}
	}

	@Override
	public void takePicture(IBarcodePictureCallback cb) {
		if(reader != null){
			if(isIdle.get()){
				// Cleared here and restored by PictureCallbackAdapter. The callback is stored
				// before the capture starts.
				isIdle.set(false);
				pictureCallback = cb;
				reader.takePicture(pictureAdapter);
			}else{
				LogUtility_qcom.myLogDebug(TAG, "takePicture()  isIdle.get()==false");
			}
		}else{
			LogUtility_qcom.myLogDebug(TAG, "takePicture()  bcr ==null");
		}
	}

	/**
	 * Package-private accessor for the eager singleton.
	 */
	static ZebraDecoder getInstance(){
		return INSTANCE;
	}

	// Probes the readers from the highest id down and returns the first one whose
	// preview sizes match a known scan engine, or -1 if none matches.
	private int findReaderId(Context context) {
		int readerNumber = 0;
		int n = 0;
		int readID = 0;
		int cureadid = -1;
		BarCodeReader localBarCodeReader = null;
		BarCodeReader.Parameters backParameters = null;

		// Get the number of barcode readers the system contains
		try {
			// If counting fails, the count stays 0, the loop never runs and -1 is returned.
			readerNumber = BarCodeReader.getNumberOfReaders();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		LogUtility_qcom.myLogDebug(TAG, "all bcr Number=" + readerNumber);

		// Each reader is opened, compared and released before the next lower id is tried.
		for (n = readerNumber - 1; n > -1; n--) {
			readID = n;// 摄像头id
			try {
				localBarCodeReader = BarCodeReader.open(readID, context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (localBarCodeReader != null) {
				if (backParameters == null) {
					// Built once, from the first reader that opens, as the first profile to
					// compare against.
					backParameters = localBarCodeReader
							.getParametersFromString("picture-size-values=752x480,720x480,640x480,352x288,320x240,176x144,160x120;"
									+ "preferred-preview-size-for-video=752x480;"
									+ "preview-size=752x480;"
									+ "preview-size-values=752x480,720x480,640x480,576x432,480x360,384x288,352x288,320x240,240x160,176x144,160x120,144x176;"
									+ "raw-size=752x480;"
									+ "supported-live-snapshot-sizes=752x480,720x480,640x480,352x288,320x240,176x144,160x120;"
									+ "video-size=752x480;"
									+ "video-size-values=752x480,720x480,640x480,480x360,352x288,320x240,176x144,160x120");
				}
				boolean is = false;
				// 获取当前分辨率
				BarCodeReader.Parameters currentParameters = localBarCodeReader
						.getParameters();
				is = backParameters
						.get("preview-size-values")
						.equals(currentParameters.get("preview-size-values"));
				// On a mismatch the baseline is replaced by the larger size list. Later readers
				// are therefore compared against that larger list first. For example, with ids 0
				// to 2, if id 2 matches neither list and id 1 matches the larger one, 1 is
				// returned.
				if (!is) {
					backParameters = localBarCodeReader
							.getParametersFromString("preview-size-values=1360x960,1360x800,1280x960,1280x720,864x480,800x480,768x432,752x480,720x480,640x480,576x432,480x360,384x288,352x288,320x240,240x160,176x144,160x120,144x176;"
									+ "preferred-preview-size-for-video=1360x960");
					is = backParameters
							.get("preview-size-values").equals(
									currentParameters
											.get("preview-size-values"));
					if (is) {
						cureadid = n;
					}
				}else{
					cureadid = n;
				}

				// Released before the loop breaks, so the probed reader is never left open.
				localBarCodeReader.release();
				if (is) {
					break;
				}
			}
		}

		LogUtility_qcom.myLogDebug(TAG, "scannerid=" + cureadid);
		return cureadid;
	}

	@Override
	public boolean setParameter(int paramNum, String paramVal) {
		LogUtility_qcom.myLogDebug(TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + paramVal);
		if(reader != null){
			// Same result rule as the int overload: 0 from the native call means true, and a
			// missing reader means false.
			if(reader.setParameter(paramNum, paramVal) == 0){
				LogUtility_qcom.myLogDebug(TAG, "setParameter()  success");
				return true;
			}else{
				LogUtility_qcom.myLogDebug(TAG, "setParameter()  fail");
			}
		}
		return false;
	}
}

/*
 * Adapts a decoder obtained from DecoderFactory to the BarcodeDecoder interface. Almost every
 * method forwards straight to the static decoder, which getInstance assigns before it creates the
 * singleton. A single CwDecodeCallback is registered with that decoder. It translates each
 * SymbologyInfo into a BarcodeEntity, blinks the scan LED on success and passes the entity to the
 * client callback.
 */
package com.rscja.team.qcom.barcode.vendor;

import android.content.Context;

import com.rscja.barcode.BarcodeDecoder;
import com.rscja.cwq.decodeapi.Decoder;
import com.rscja.cwq.decodeapi.DecoderFactory;
import com.rscja.cwq.decodeapi.SymbologyInfo;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;

public class CwSoftDecoder extends BarcodeDecoder{
    private static CwSoftDecoder instance = null;
    private DecodeCallback decodeCallback = null;
    /**
     * Static and shared by the singleton. It is set in getInstance before the instance exists, so
     * the instance methods rely on it being non-null.
     */
    private static Decoder decoder = null;
    private static String TAG = "CW2DSoftDecoder";
    /**
     * One adapter object is created per instance and registered again on every setDecodeCallback
     * call.
     */
    private CwDecodeCallback callbackAdapter = new CwDecodeCallback();
    private ScanLed scanLed  = null;

    private CwSoftDecoder() {

    }

    /**
     * The LED reference is kept after free, so the next open reuses it and calls init on it again.
     */
    @Override
    public synchronized void close() {
        if (scanLed != null){
            scanLed.free();
        }
        decoder.close();
    }

    public int getNumParameter(int name) {
        return decoder.getNumParameter(name);
    }

    @Override
    public boolean isOpen() {
        return decoder.isOpen();
    }

    @Override
    public synchronized boolean open(Context context) {

        if (decoder.open(context)) {
            if (scanLed == null) {
                scanLed = ScanLedManage.getInstance().getScanLed();
            }
            if (scanLed != null) {
                scanLed.init(context);
            }
            return true;
        }

        return false;
    }

    @Override
    public void setDecodeCallback(DecodeCallback callback) {
        // The adapter is registered even when callback is null. In that case it receives results
        // and drops them.
        decodeCallback = callback;
        decoder.setDecodeCallback(callbackAdapter);
    }

    @Override
    public synchronized boolean setParameter(int name, int value) {
        return decoder.setParameter(name, value);
    }

    @Override
    public void setTimeOut(int timeOut) {
        decoder.setTimeOut(timeOut);
    }

    @Override
    public boolean startScan() {
        return decoder.startScan();
    }

    @Override
    public void stopScan() {
        decoder.stopScan();
    }

    /**
     * 获取单例对象
     */
    public static CwSoftDecoder getInstance() {
        // The decoder is fetched outside the lock, and only while it is still null. The instance
        // is then created with a check both before and inside the class lock, so only one instance
        // is built.
        if (decoder == null) {
            decoder = DecoderFactory.getInstance().getBarcodeDecoder();
        }

        if (instance == null) {
            synchronized (CwSoftDecoder.class) {
                if (instance == null) {
                    instance = new CwSoftDecoder();
                }
            }
        }

        return instance;
    }



    class CwDecodeCallback implements com.rscja.cwq.decodeapi.DecodeCallback{


        @Override
        public void onDecodeComplete(SymbologyInfo info) {
            if (decodeCallback != null) {
                if(info.getResultCode() == 1){
                    if (scanLed != null) {
                        scanLed.blink();
                    }

                    BarcodeEntity bcEntity = new BarcodeEntity();

                    bcEntity.setResultCode(1);
                    bcEntity.setBarcodeSymbology(info.getBarcodeSymbology());
                    bcEntity.setBarcodeData(info.getBarcodeData());
                    bcEntity.setDecodeTime(info.getDecodeTime());
                    bcEntity.setBarcodeBytesData(info.getBarcodeBytesData());

                    decodeCallback.onDecodeComplete(bcEntity);


                }else if(info.getResultCode() == 0){
					BarcodeEntity bcEntity = new BarcodeEntity(0, info.getDecodeTime());
                	decodeCallback.onDecodeComplete(bcEntity);
                	
					
				}else if(info.getResultCode() == -1){
					BarcodeEntity bcEntity = new BarcodeEntity(-1, info.getDecodeTime());
					decodeCallback.onDecodeComplete(bcEntity);
					
				}else{
					BarcodeEntity bcEntity = new BarcodeEntity(-2, info.getDecodeTime());
                	decodeCallback.onDecodeComplete(bcEntity);
				}
            }
        }
    }

    /**
     * Hands-free mode is not supported here; both methods return false without touching the
     * decoder.
     */
    public boolean startHandsFree() {
        return false;
    }
    public boolean stopHandsFree() {
        return false;
    }
}

package com.rscja.barcode;

import android.content.Context;

import com.rscja.deviceapi.entity.BarcodeEntity;

/**
 * Stand-in for Chainway's barcode scan engine (a device). There is no engine here: open fails,
 * the other calls are accepted, and the callback is only kept.
 */
public class BarcodeDecoder {
    public interface DecodeCallback {
        void onDecodeComplete(BarcodeEntity barcodeEntity);
    }

    private DecodeCallback decodeCallback;

    public boolean open(Context context) {
        return false;
    }

    public boolean startScan() {
        return false;
    }

    public void stopScan() {
    }

    public void close() {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }
}

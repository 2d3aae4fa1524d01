package com.rscja.barcode;

/**
 * Stand-in for Chainway's barcode decoder factory (part of a device SDK).
 */
public class BarcodeFactory {
    private static final BarcodeFactory instance = new BarcodeFactory();
    private final BarcodeDecoder decoder = new BarcodeDecoder();

    public static BarcodeFactory getInstance() {
        return instance;
    }

    public BarcodeDecoder getBarcodeDecoder() {
        return decoder;
    }
}

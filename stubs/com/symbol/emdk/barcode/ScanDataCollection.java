package com.symbol.emdk.barcode;

import java.util.ArrayList;

/**
 * Stand-in for the EMDK's decoded data (a device).
 */
public class ScanDataCollection {
    private final ScannerResults result;
    private final ArrayList<ScanData> scanData;

    public ScanDataCollection(ScannerResults result, ArrayList<ScanData> scanData) {
        this.result = result;
        this.scanData = scanData;
    }

    public ScannerResults getResult() {
        return result;
    }

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }

    public static class ScanData {
        private final String data;

        public ScanData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }
}

package com.symbol.emdk.barcode;

/**
 * Stand-in for the EMDK barcode manager (a device): it has no scanner.
 */
public class BarcodeManager {
    public enum DeviceIdentifier {
        DEFAULT
    }

    public enum ConnectionState {
    }

    public interface ScannerConnectionListener {
        void onConnectionChange(ScannerInfo scannerInfo, ConnectionState connectionState);
    }

    public Scanner getDevice(DeviceIdentifier identifier) {
        return null;
    }
}

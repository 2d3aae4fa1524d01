package com.symbol.emdk.barcode;

/**
 * Stand-in for the EMDK's result codes (a device).
 */
public enum ScannerResults {
    SUCCESS
}

package com.symbol.emdk.barcode;

/**
 * Stand-in for the EMDK's ScannerInfo (a device).
 */
public class ScannerInfo {
}

package com.symbol.emdk.barcode;

/**
 * Stand-in for the EMDK's scanner error (a device).
 */
public class ScannerException extends Exception {
}

package com.symbol.emdk.barcode;

/**
 * Stand-in for the EMDK's StatusData (a device).
 */
public class StatusData {
}

package com.symbol.emdk;

/**
 * Stand-in for the EMDK's request result (part of a device service).
 */
public class EMDKResults {
}

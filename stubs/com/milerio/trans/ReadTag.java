package com.milerio.trans;

/**
 * Stand-in for the Milerio UHF module's read tag (part of a device SDK).
 */
public class ReadTag {
    public String epcId;
    public String memId;
    public int antId;
    public int rssi;
    public int phase;
}

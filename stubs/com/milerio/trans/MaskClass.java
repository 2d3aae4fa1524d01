package com.milerio.trans;

/**
 * Stand-in for the Milerio UHF module's tag filter (part of a device SDK).
 */
public class MaskClass {
    public byte[] MaskAdr = new byte[2];
    public int MaskLen;
    public int MaskMem;
    public byte[] MaskData;
}

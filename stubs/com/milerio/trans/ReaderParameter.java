package com.milerio.trans;

/**
 * Stand-in for the Milerio UHF module's inventory settings (part of a device SDK): the fields that
 * the committed Obrovik reader code reads and sets.
 */
public class ReaderParameter {
    public int Antenna;
    public int IvtType;
    public int Interval;
    public int Length;
    public int ComAddr;
    public int MaskLen;
    public int MaskMem;
    public int Memory;
    public String Password = "00000000";
    public int QValue;
    public int ScanTime;
    public int Session;
    public int WordPtr;
    public byte[] MaskAdr = new byte[2];
    public byte[] MaskData;
}

package com.obrovik.usdk.bean;

/**
 * Stand-in for the Obrovik USDK's inventory settings (part of a device SDK). -100, "00000000" and
 * null mark a field that the caller leaves unset.
 */
public class RfidParameter {
    public int Antenna = -100;
    public int IvtType = -100;
    public int Interval = -100;
    public int Length = -100;
    public int ComAddr = -100;
    public int MaskLen = -100;
    public int MaskMem = -100;
    public int Memory = -100;
    public String Password = "00000000";
    public int QValue = -100;
    public int ScanTime = -100;
    public int Session = -100;
    public int WordPtr = -100;
    public byte[] MaskAdr;
    public byte[] MaskData;
}

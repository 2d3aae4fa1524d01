package com.milerio.trans;

/**
 * Stand-in for the Milerio UHF module's serial-port driver (a device). There is no reader here:
 * Connect fails, every other command is accepted and answers NOT_CONNECTED (or null), and the
 * inventory parameters are only kept.
 */
public class ReaderHelp {
    public static final int NOT_CONNECTED = -1;

    private ReaderParameter parameter = new ReaderParameter();
    private TagCallback callback;

    public int Connect(String comDevice, int baudrate, int logswitch) {
        return NOT_CONNECTED;
    }

    public int DisConnect() {
        return 0;
    }

    public ReaderParameter GetInventoryPatameter() {
        return parameter;
    }

    public void SetInventoryPatameter(ReaderParameter parameter) {
        this.parameter = parameter;
    }

    public void SetCallBack(TagCallback callback) {
        this.callback = callback;
    }

    public int StartRead() {
        return NOT_CONNECTED;
    }

    public void StopRead() {
    }

    public void ScanRfid() {
    }

    public int GetReaderInformation(byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth) {
        return NOT_CONNECTED;
    }

    public String GetRFIDTempreture() {
        return null;
    }

    public int Lock_6B(byte flag, byte[] epc) {
        return NOT_CONNECTED;
    }

    public int CheckLock_6B(byte flag, byte[] epc, byte[] status) {
        return NOT_CONNECTED;
    }

    public int ReadData_6B(byte flag, byte[] epc, byte address, byte[] readData) {
        return NOT_CONNECTED;
    }

    public int WriteData_6B(byte flag, byte[] epc, byte address, byte[] writeData) {
        return NOT_CONNECTED;
    }

    public int Kill_G2(byte wordCount, byte[] epc, byte[] password, byte[] errorCode) {
        return NOT_CONNECTED;
    }

    public int Lock_G2(byte wordCount, byte[] epc, byte memBank, byte lockType, byte[] password, byte[] errorCode) {
        return NOT_CONNECTED;
    }

    public int WriteData_G2(String value, String epc, byte memBank, byte wordAddress, String password) {
        return NOT_CONNECTED;
    }

    public String ReadData_G2(String epc, byte memBank, byte wordAddress, byte wordCount, String password) {
        return null;
    }

    public int SetRegion(byte region, byte endRegion, byte startRegion) {
        return NOT_CONNECTED;
    }

    public int GetReaderType() {
        return NOT_CONNECTED;
    }

    public int SetRfPower(byte power) {
        return NOT_CONNECTED;
    }

    public int WriteEPC_G2(String oldEpc, String newEpc) {
        return NOT_CONNECTED;
    }

    public int WriteEPC_G2(byte wordCount, byte[] epc, byte[] password, byte[] errorCode) {
        return NOT_CONNECTED;
    }

    public int WriteDataByTID(String tid, byte memBank, byte wordPtr, byte[] accessCode, String value) {
        return NOT_CONNECTED;
    }

    public String InventorySingle_G2(byte memBank, byte flag) {
        return null;
    }

    public String GetDeviceID() {
        return null;
    }

    public int SetCustomRegion(byte band, int freSpace, int freNum, int startFre, int cFre) {
        return NOT_CONNECTED;
    }

    public int GetCustomRegion(byte[] band, int[] freSpace, int[] freNum, int[] startFre) {
        return NOT_CONNECTED;
    }

    public int GetProfile(byte[] profile) {
        return NOT_CONNECTED;
    }

    public int SetProfile(byte profile) {
        return NOT_CONNECTED;
    }

    public void AddMaskList(MaskClass mask) {
    }

    public void ClearMaskList() {
    }

    public String ReadDataByTID(String tid, byte memBank, byte wordAddress, byte wordCount, byte[] password) {
        return null;
    }

    public int SetCfgParameter(byte option, byte parameter, byte[] value, int length) {
        return NOT_CONNECTED;
    }

    public int GetCfgParameter(byte parameter, byte[] value, int[] length) {
        return NOT_CONNECTED;
    }
}

package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;

/**
 * Stand-in for Chainway's UHF RFID module on the device's serial port (a device). There is no
 * module here: it stays DISCONNECTED, accepts settings and reads no tags.
 */
public class RFIDWithUHFUART {
    private static RFIDWithUHFUART instance;
    private int power;

    public static synchronized RFIDWithUHFUART getInstance() {
        if (instance == null) instance = new RFIDWithUHFUART();
        return instance;
    }

    public ConnectionStatus getConnectStatus() {
        return ConnectionStatus.DISCONNECTED;
    }

    public boolean init() {
        return false;
    }

    public boolean setEPCMode() {
        return false;
    }

    public boolean setFrequencyMode(int mode) {
        return false;
    }

    public boolean setPower(int power) {
        this.power = power;
        return false;
    }

    public int getPower() {
        return power;
    }

    public boolean startInventoryTag() {
        return false;
    }

    public UHFTAGInfo readTagFromBuffer() {
        return null;
    }

    public boolean stopInventory() {
        return true;
    }

    public boolean free() {
        return true;
    }

    public boolean writeData(String accessPwd, int filterBank, int filterPtr, int filterCnt, String filterData,
                             int bank, int ptr, int cnt, String data) {
        return false;
    }

    public UHFTAGInfo inventorySingleTag() {
        return null;
    }
}

package com.rscja.deviceapi.entity;

/**
 * Stand-in for Chainway's read tag (part of a device SDK).
 */
public class UHFTAGInfo {
    private final String epc;

    public UHFTAGInfo(String epc) {
        this.epc = epc;
    }

    public String getEPC() {
        return epc;
    }
}

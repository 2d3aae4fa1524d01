package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's listed reader (a device).
 */
public class ReaderDevice {
    private final RFIDReader reader = new RFIDReader();

    public RFIDReader getRFIDReader() {
        return reader;
    }
}

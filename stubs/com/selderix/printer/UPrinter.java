package com.selderix.printer;

/**
 * Stand-in for the Selderix label printer's device port (a device). There is no printer here:
 * open() fails with "not connected", and the other calls are accepted and report nothing done.
 */
public class UPrinter {
    public enum PrinterErrorType {
        PRINTER_OK,
        PRINTER_COVER_OPEN,
        PRINTER_NO_PAPER,
        PRINTER_PAPER_ERROR,
        PRINTER_UNKOWN_ERROR
    }

    public void open() {
        throw new IllegalStateException("printer not connected");
    }

    public void close() {
    }

    public int status() {
        return PrinterErrorType.PRINTER_UNKOWN_ERROR.ordinal();
    }

    public boolean write(byte[] data, int length) {
        return false;
    }

    public boolean write(String text) {
        return false;
    }

    public void flush() {
    }

    public boolean rfid_write(int area, int address, int lengthInWord, byte[] data, int orgLength) {
        return false;
    }

    public boolean rfid_read(int area, int address, int lengthInWord, byte[] dst, int orgLength) {
        return false;
    }

    public boolean setReadPower(int value) {
        return false;
    }

    public boolean setWritePower(int value) {
        return false;
    }

    public int getReadPower() {
        return 0;
    }

    public int getWritePower() {
        return 0;
    }

    public int getCurLabelPower() {
        return 0;
    }

    public boolean getRfidCardState() {
        return false;
    }
}

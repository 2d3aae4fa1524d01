package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's InvalidUsageException (a device).
 */
public class InvalidUsageException extends Exception {
    public InvalidUsageException(String message) {
        super(message);
    }
}

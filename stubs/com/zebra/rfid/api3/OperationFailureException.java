package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's OperationFailureException (a device).
 */
public class OperationFailureException extends Exception {
    public OperationFailureException(String message) {
        super(message);
    }
}

package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's reader (a device): it never connects.
 */
public class RFIDReader {
    public final Events Events = new Events();
    public final Config Config = new Config();
    public final Actions Actions = new Actions();

    public boolean isConnected() {
        return false;
    }

    public void connect() throws InvalidUsageException, OperationFailureException {
        throw new OperationFailureException("reader not connected");
    }

    public void disconnect() throws InvalidUsageException, OperationFailureException {
    }
}

package com.zebra.rfid.api3;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the Zebra RFID API3 SDK's reader finder (a device). No Zebra reader is attached
 * here, so every transport lists no readers.
 */
public class Readers {
    public interface RFIDReaderEventHandler {
        void RFIDReaderAppeared(ReaderDevice readerDevice);

        void RFIDReaderDisappeared(ReaderDevice readerDevice);
    }

    public Readers(Context context, ENUM_TRANSPORT transport) {
    }

    public static void attach(RFIDReaderEventHandler handler) {
    }

    public static void deattach(RFIDReaderEventHandler handler) {
    }

    public ArrayList<ReaderDevice> GetAvailableRFIDReaderList() throws InvalidUsageException {
        return new ArrayList<>();
    }

    public void Dispose() {
    }
}

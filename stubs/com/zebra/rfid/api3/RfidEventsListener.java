package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's event listener (a device).
 */
public interface RfidEventsListener {
    void eventReadNotify(RfidReadEvents rfidReadEvents);

    void eventStatusNotify(RfidStatusEvents rfidStatusEvents);
}

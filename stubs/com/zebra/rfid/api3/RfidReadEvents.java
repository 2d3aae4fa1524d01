package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's read event (a device).
 */
public class RfidReadEvents {
}

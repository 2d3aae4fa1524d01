package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's ENUM_TRANSPORT constants (a device).
 */
public enum ENUM_TRANSPORT {
    BLUETOOTH,
    SERVICE_SERIAL,
    SERVICE_USB
}

package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's ENUM_TRIGGER_MODE constants (a device).
 */
public enum ENUM_TRIGGER_MODE {
    RFID_MODE
}

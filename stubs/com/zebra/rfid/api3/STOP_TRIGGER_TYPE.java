package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's STOP_TRIGGER_TYPE constants (a device).
 */
public enum STOP_TRIGGER_TYPE {
    STOP_TRIGGER_TYPE_IMMEDIATE
}

package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's START_TRIGGER_TYPE constants (a device).
 */
public enum START_TRIGGER_TYPE {
    START_TRIGGER_TYPE_IMMEDIATE
}

package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's DYNAMIC_POWER_OPTIMIZATION constants (a device).
 */
public enum DYNAMIC_POWER_OPTIMIZATION {
    ENABLE,
    DISABLE
}

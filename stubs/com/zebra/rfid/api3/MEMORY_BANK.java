package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's MEMORY_BANK constants (a device).
 */
public enum MEMORY_BANK {
    MEMORY_BANK_EPC
}

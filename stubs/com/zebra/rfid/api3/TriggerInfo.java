package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's trigger settings (a device).
 */
public class TriggerInfo {
    public final StartTrigger StartTrigger = new StartTrigger();
    public final StopTrigger StopTrigger = new StopTrigger();
}

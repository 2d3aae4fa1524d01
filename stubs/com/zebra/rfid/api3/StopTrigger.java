package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's stop trigger (a device).
 */
public class StopTrigger {
    private STOP_TRIGGER_TYPE triggerType;

    public STOP_TRIGGER_TYPE getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(STOP_TRIGGER_TYPE triggerType) {
        this.triggerType = triggerType;
    }
}

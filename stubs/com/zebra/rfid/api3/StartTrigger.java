package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's start trigger (a device).
 */
public class StartTrigger {
    private START_TRIGGER_TYPE triggerType;

    public START_TRIGGER_TYPE getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(START_TRIGGER_TYPE triggerType) {
        this.triggerType = triggerType;
    }
}

package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's reader settings (a device): values are kept, nothing is
 * sent anywhere.
 */
public class Config {
    public final Antennas Antennas = new Antennas();
    private StartTrigger startTrigger;
    private StopTrigger stopTrigger;

    public StartTrigger getStartTrigger() {
        return startTrigger;
    }

    public void setStartTrigger(StartTrigger startTrigger) {
        this.startTrigger = startTrigger;
    }

    public StopTrigger getStopTrigger() {
        return stopTrigger;
    }

    public void setStopTrigger(StopTrigger stopTrigger) {
        this.stopTrigger = stopTrigger;
    }

    public void setTriggerMode(ENUM_TRIGGER_MODE mode, boolean persist) {
    }

    public void setDPOState(DYNAMIC_POWER_OPTIMIZATION state) {
    }

    public void setAccessOperationWaitTimeout(int timeout) {
    }
}

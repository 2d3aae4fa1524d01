package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's event settings (a device): calls are accepted.
 */
public class Events {
    public void setHandheldEvent(boolean enabled) {
    }

    public void setTagReadEvent(boolean enabled) {
    }

    public void setAttachTagDataWithReadEvent(boolean enabled) {
    }

    public void addEventsListener(RfidEventsListener listener) {
    }

    public void removeEventsListener(RfidEventsListener listener) {
    }
}

/*
 * Carries one handheld trigger state, given to the constructor, through StatusEventData to
 * HandheldTriggerEventData.getHandheldEvent.
 */
package com.zebra.rfid.api3;

/**
 * Stand-in for the Zebra RFID API3 SDK's status event (a device): the handheld trigger's state.
 */
public class RfidStatusEvents {
    public final StatusEventData StatusEventData;

    public RfidStatusEvents(HANDHELD_TRIGGER_EVENT_TYPE handheldEvent) {
        StatusEventData = new StatusEventData(handheldEvent);
    }

    public static class StatusEventData {
        public final HandheldTriggerEventData HandheldTriggerEventData;

        StatusEventData(HANDHELD_TRIGGER_EVENT_TYPE handheldEvent) {
            HandheldTriggerEventData = new HandheldTriggerEventData(handheldEvent);
        }
    }

    public static class HandheldTriggerEventData {
        private final HANDHELD_TRIGGER_EVENT_TYPE handheldEvent;

        HandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE handheldEvent) {
            this.handheldEvent = handheldEvent;
        }

        public HANDHELD_TRIGGER_EVENT_TYPE getHandheldEvent() {
            return handheldEvent;
        }
    }
}

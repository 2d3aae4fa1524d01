/*
 * Turns handheld trigger status events from an RFID reader into two callbacks, one for press and
 * one for release, which subclasses implement. Read events are ignored.
 */
package com.example.data

import com.zebra.rfid.api3.HANDHELD_TRIGGER_EVENT_TYPE
import com.zebra.rfid.api3.RfidEventsListener
import com.zebra.rfid.api3.RfidReadEvents
import com.zebra.rfid.api3.RfidStatusEvents

abstract class ZebraTriggerEventsListener : RfidEventsListener {

    abstract fun handleTriggerPressedEvent()

    abstract fun handleTriggerReleasedEvent()

    override fun eventReadNotify(rfidReadEvents: RfidReadEvents?) {
        // ignore
    }

    override fun eventStatusNotify(rfidStatusEvents: RfidStatusEvents?) {
        if (rfidStatusEvents != null) {
            // Only the trigger part of the status data is examined. A value that is neither
            // pressed nor released falls through, and nothing is called.
            val event = rfidStatusEvents.StatusEventData.HandheldTriggerEventData.handheldEvent
            if (event == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                handleTriggerPressedEvent()
                return
            }
            if (event == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                handleTriggerReleasedEvent()
                return
            }
        }
    }
}

package com.example.data

import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RfidEventsListener
import com.zebra.rfid.api3.RfidReadEvents
import com.zebra.rfid.api3.RfidStatusEvents
import com.zebra.rfid.api3.TagData

/**
 * Standard boilerplate code for reading RFID tag data from a Zebra RfidReader
 *
 * @param rfidReader the RfidReader
 * @param numberOfTags the number of tags to handle per each eventLogic
 */
abstract class ZebraRfidEventsListener(
    private val rfidReader: RFIDReader,
    private val numberOfTags: Int = 100
) : RfidEventsListener {

    override fun eventReadNotify(rfidReadEvents: RfidReadEvents?) {
        if (rfidReadEvents != null) {
            rfidReader.Actions.getReadTags(numberOfTags)?.let { readTags ->
                handleRfidEvents(tags = readTags)
            }
        }
    }

    override fun eventStatusNotify(rfidStatusEvents: RfidStatusEvents?) {
        // ignore
    }

    abstract fun handleRfidEvents(tags: Array<TagData>)
}

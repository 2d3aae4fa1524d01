/*
 * Drives a Zebra RFID reader through the api3 SDK and reports results to ReaderManager.
 * initializeReader finds and connects a device over Bluetooth, or over the serial and USB service
 * transports, then configures triggers and antenna power. The inventory, single-read, write and
 * locationing methods each work on the shared rfidReader: they register a listener on it and start
 * the matching SDK action. Listeners are kept in fields so the matching stop method removes the
 * same instance it added. SDK InvalidUsageException and OperationFailureException are mostly
 * swallowed, while other exceptions propagate. closeReader, or a failed initialization,
 * disconnects the reader and disposes the Readers handle.
 */
package com.example.data

import android.content.Context

import com.example.api.ZebraRfidControllerApi
import com.zebra.rfid.api3.Antennas
import com.zebra.rfid.api3.DYNAMIC_POWER_OPTIMIZATION
import com.zebra.rfid.api3.ENUM_TRANSPORT
import com.zebra.rfid.api3.ENUM_TRIGGER_MODE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.MEMORY_BANK
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.ReaderDevice
import com.zebra.rfid.api3.Readers
import com.zebra.rfid.api3.START_TRIGGER_TYPE
import com.zebra.rfid.api3.STOP_TRIGGER_TYPE
import com.zebra.rfid.api3.TagAccess
import com.zebra.rfid.api3.TagData
import com.zebra.rfid.api3.TriggerInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import reader.ReaderManager
import reader.SoundManager
import reader.WriteEpcEvent

/**
 * Also registers itself as the Readers event handler during initialization; its appeared and
 * disappeared callbacks do nothing.
 */
class ZebraRfidControllerApiImpl(
    private val context: Context,
    internal val readerManager: ReaderManager,
    private val soundManager: SoundManager,
) : ZebraRfidControllerApi, Readers.RFIDReaderEventHandler {

    /**
     * Discovery handle for the current transport; connectTo replaces it on each attempt and
     * releaseReader disposes it.
     */
    private var readers: Readers? = null
    /**
     * Set from the first device found on a transport; a null or disconnected value makes most
     * operations return early.
     */
    internal var rfidReader: RFIDReader? = null
    private var inventoryListener: ZebraRfidEventsListener? = null
    private var singleReadListener: ZebraRfidEventsListener? = null
    private var epcDistanceListener: ZebraRfidEventsListener? = null
    private var bluetoothTriggerEventsListener: ZebraTriggerEventsListener? = null

    /**
     * IO scope that runs the connection work launched by initializeReader and supplies the context
     * for singleReadEpc's runBlocking.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the latest tag pushed by the single-read listener; it is reset to null at the start of
     * each single read.
     */
    private val tagSearchFlow = MutableStateFlow<TagData?>(null)

    /**
     * Antenna 1 settings last applied; changeRfidPower returns early while this is null and
     * compares new power against its transmitPowerIndex.
     */
    private var antennaRfConfig: Antennas.AntennaRfConfig? = null

    /**
     * Returns at once if already connected; otherwise it launches discovery on coroutineScope and
     * returns without waiting, so the outcome arrives later through
     * readerManager.rfidReaderConnected or emitZebraError.
     */
    override suspend fun initializeReader(isBluetoothDevice: Boolean) {
        if (rfidReader != null && rfidReader?.isConnected == true) {
            return
        }

        coroutineScope.launch {
            // Bluetooth is tried alone; otherwise serial is tried first and USB second.
            val transports = if(isBluetoothDevice) listOf(ENUM_TRANSPORT.BLUETOOTH) else listOf(ENUM_TRANSPORT.SERVICE_SERIAL, ENUM_TRANSPORT.SERVICE_USB)
            var globalFound = false

            // Once a transport connects, globalFound skips the remaining ones; a failure on one
            // transport emits an error and moves on to the next.
            transports.forEach { transport ->
                if (!globalFound) {
                    try {
                        var found = false

                        val list = connectTo(transport)

                        // Throwing routes a null or empty device list into the catch below, so it
                        // is reported like any other failure for this transport.
                        if (list.isNullOrEmpty()) {
                            throw IllegalArgumentException("Устройства считывания не найдены")
                        }

                        // Detaching before attaching keeps a single registration of this handler
                        // across repeated initializations.
                        Readers.deattach(this@ZebraRfidControllerApiImpl)
                        Readers.attach(this@ZebraRfidControllerApiImpl)

                        val readerDevice: ReaderDevice = list[0]

                        rfidReader = readerDevice.rfidReader
                        // Only a device that is not yet connected is connected and configured; a
                        // null reader or one already reported connected goes to the else branch
                        // and counts as unavailable.
                        if (rfidReader != null && rfidReader?.isConnected?.not() == true) {
                            rfidReader?.connect()

                            setupReader()

                            found = rfidReader?.isConnected ?: false
                            globalFound = found
                        } else {
                            throw IllegalArgumentException("Устройство считывания недоступно")
                        }

                        // Reports the connection result for this transport, which can be false if
                        // connect returned without the reader reporting itself connected.
                        readerManager.rfidReaderConnected(found)

                        // The hardware trigger is forwarded to ReaderManager only for Bluetooth
                        // devices.
                        if (found && isBluetoothDevice) {
                            addBluetoothDeviceTriggerListener()
                        }
                    } catch (ex: Exception) {
                        readerManager.emitZebraError("Ошибка инициализации считывателя")
                    }
                }
            }

            // Runs after every transport has been tried, dropping any half-created reader and
            // discovery handle.
            if (!globalFound) {
                releaseReader()
            }
        }
    }

    /**
     * Disposes the previous Readers before making a new one for the transport; an
     * InvalidUsageException during lookup returns null, which initializeReader treats like an
     * empty list.
     */
    private fun connectTo(transport: ENUM_TRANSPORT): ArrayList<ReaderDevice>? {
        readers?.Dispose()
        readers = Readers(context, transport)
        var list: ArrayList<ReaderDevice>? = null
        try {
            list = readers?.GetAvailableRFIDReaderList()
        } catch (ivu: InvalidUsageException) {
            readers?.Dispose()
            readers = null
        }
        return list
    }

    /**
     * Enables handheld and tag-read events without tag data attached, and sets immediate start and
     * stop triggers so that perform and stop calls alone control reading.
     */
    private fun setupReader() {
        rfidReader?.Events?.let { reader ->
            reader.setHandheldEvent(true)
            reader.setTagReadEvent(true)
            reader.setAttachTagDataWithReadEvent(false)
        }

        rfidReader?.Config?.let { config ->
            val triggerInfo = TriggerInfo()
            triggerInfo.StartTrigger.triggerType =
                START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE
            triggerInfo.StopTrigger.triggerType =
                STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE
            config.startTrigger = triggerInfo.StartTrigger
            config.stopTrigger = triggerInfo.StopTrigger
            config.setTriggerMode(ENUM_TRIGGER_MODE.RFID_MODE, true)
        }

        setupAntennaPower()
    }

    /**
     * Turns readerManager.rfidPower into a transmit power index: for a stored value of 50, (50 *
     * 10) * (300 / 100f) gives 1500. Rf mode table index and tari are both set to 0.
     */
    private fun setupAntennaPower() {
        try {
            val antennaRfConfig =
                rfidReader?.Config?.Antennas?.getAntennaRfConfig(1)?.apply {
                    transmitPowerIndex =
                        ((readerManager.rfidPower.value * 10) * (MAX_POWER/100f)).toInt()
                    setrfModeTableIndex(0)
                    tari = 0
                }
            // The config is written back only if it could be read; storing it gives
            // changeRfidPower its baseline.
            antennaRfConfig?.let { rfidReader?.Config?.Antennas?.setAntennaRfConfig(1, it) }

            this.antennaRfConfig = antennaRfConfig
        } catch (ex: Exception) {
            ex.printStackTrace()
            // SDK failures are logged and ignored; if the failure happens before the assignment
            // above, antennaRfConfig keeps its earlier value, which is null after a first failed
            // setup.
            when (ex) {
                is InvalidUsageException, is OperationFailureException -> {
                    //ignore
                }

                else -> throw ex
            }

        }
    }

    /**
     * Forwards trigger press and release to ReaderManager; the listener is kept in a field,
     * replacing any earlier one.
     */
    private fun addBluetoothDeviceTriggerListener() {
        rfidReader?.let { reader ->
            bluetoothTriggerEventsListener = object : ZebraTriggerEventsListener() {
                override fun handleTriggerPressedEvent() {
                    readerManager.onTriggerDown()
                }

                override fun handleTriggerReleasedEvent() {
                    readerManager.onTriggerUp()
                }
            }

            reader.Events?.addEventsListener(bluetoothTriggerEventsListener)
        }
    }

    /**
     * Uses the same formula as setupAntennaPower, so power 100 gives index 3000. The config is
     * re-read from the reader and written only when the index differs from the stored one.
     */
    override suspend fun changeRfidPower(power: Int) {
        if (rfidReader == null || rfidReader?.isConnected != true || antennaRfConfig == null) return

        try {
            val newPowerValue = ((power * 10) * (MAX_POWER/100f)).toInt()
            rfidReader!!.let { reader ->
                if (newPowerValue != antennaRfConfig!!.transmitPowerIndex) {
                    val localAntennaRfConfig =
                        reader.Config.Antennas.getAntennaRfConfig(1)
                    localAntennaRfConfig.setTransmitPowerIndex(newPowerValue)
                    localAntennaRfConfig.setrfModeTableIndex(0)
                    localAntennaRfConfig.setTari(0)
                    reader.Config.Antennas.setAntennaRfConfig(1, localAntennaRfConfig)
                    antennaRfConfig = localAntennaRfConfig
                }
            }
        } catch (ex: Exception) {
            when (ex) {
                is InvalidUsageException, is OperationFailureException -> {
                    //ignore
                }

                else -> throw ex
            }
        }
    }

    /**
     * If not connected, it starts initializeReader on the serial and USB transports; the inventory
     * block below runs only if rfidReader is set by the time it is reached.
     */
    override suspend fun startEpcInventory() {
        if (rfidReader == null || rfidReader?.isConnected != true) {
            initializeReader(false)
        }

        try {
            rfidReader?.let { reader ->
                inventoryListener = object : ZebraRfidEventsListener(reader) {
                    override fun handleRfidEvents(tags: Array<TagData>) {
                        tags.forEach {
                            val tag = it.tagID

                            readerManager.changeRfidData(tag)
                        }
                    }
                }

                reader.Events?.addEventsListener(inventoryListener)

                // Purging buffered tags before perform means only tags read in this run are
                // reported.
                reader.Actions?.purgeTags()
                reader.Actions?.Inventory?.perform()
            }
        } catch (ex: Exception) {
            when (ex) {
                is InvalidUsageException, is OperationFailureException -> {
                    //ignore
                }

                else -> throw ex
            }
        }
    }

    /**
     * Stops the inventory and removes the listener stored by startEpcInventory.
     */
    override suspend fun stopEpcInventory() {
        if (rfidReader == null || rfidReader?.isConnected != true) {
            return
        }

        try {
            rfidReader?.apply {
                Actions?.Inventory?.stop()
                Events?.removeEventsListener(inventoryListener)
            }
        } catch (ex: Exception) {
            when (ex) {
                is InvalidUsageException, is OperationFailureException -> {
                    //ignore
                }

                else -> throw ex
            }
        }
    }

    /**
     * Returns the EPC only when exactly one distinct tag is seen within TAG_SCAN_TIMEOUT;
     * otherwise it returns an empty string and reports FAILED_WRITE_EPC.
     */
    override suspend fun singleReadEpc(): String {
        if (rfidReader == null || rfidReader?.isConnected != true) {
            return ""
        }

        val tags = mutableListOf<TagData>()
        // Blocks the calling thread until the scan window closes. A StateFlow never completes, so
        // collect runs until withTimeoutOrNull cancels it after 2000 ms.
        runBlocking(coroutineScope.coroutineContext) {
            // Called before the try, so a second read failure inside it propagates out of
            // singleReadEpc.
            setupAccessForScanAndReadEvent()

            try {
                // Collect distinct tags read within the scan timeout
                withTimeoutOrNull(TAG_SCAN_TIMEOUT) {
                    tagSearchFlow
                        .onStart {
                            rfidReader?.let { reader ->
                                singleReadListener = object : ZebraRfidEventsListener(reader) {
                                    override fun handleRfidEvents(data: Array<TagData>) {
                                        data.forEach {
                                            // StateFlow keeps only the latest value, so tags
                                            // arriving in quick succession may be conflated.
                                            // Distinct tags are gathered here as well as in onEach.
                                            synchronized(tags) {
                                                if (tags.none { t -> t.tagID == it.tagID }) tags.add(it)
                                            }
                                            tagSearchFlow.value = it
                                        }
                                    }
                                }

                                reader.Events.addEventsListener(singleReadListener)
                                reader.Actions.purgeTags()
                            }
                            // Clearing the flow keeps a tag left from an earlier read from being
                            // counted; onEach skips the null.
                            tagSearchFlow.value = null
                        }
                        .onEach { data ->
                            data?.let { tag ->
                                synchronized(tags) {
                                    val isTagAlreadyRead = tags.any { it.tagID == tag.tagID }
                                    if (!isTagAlreadyRead) {
                                        tags.add(tag)
                                    }
                                }
                            }
                        }
                        .onCompletion {
                            // onCompletion also runs when the timeout cancels collection, so
                            // access is stopped and the listener removed on every exit path.
                            rfidReader?.let { reader ->
                                reader.Actions.TagAccess.stopAccess()
                                reader.Events.removeEventsListener(singleReadListener)
                            }
                        }
                        .collect()
                }
            } catch (ex: Exception) {
                when (ex) {
                    is InvalidUsageException, is OperationFailureException -> {
                        //ignore
                    }

                    else -> throw ex
                }
            }
        }

        var epc = ""

        // Two different tags seen within the window make this a failure, just like seeing none.
        if (tags.size == 1) {
            epc = tags.first().tagID
            soundManager.playSound()

            readerManager.changeRfidData(epc)
        } else {
            readerManager.changeWriteEpcError(WriteEpcEvent.FAILED_WRITE_EPC)
        }

        return epc
    }

    /**
     * Starts an event-driven read of the EPC memory bank at MEMORY_OFFSET. On
     * OperationFailureException it stops any running access, purges tags and retries once; a
     * second failure is not caught here.
     */
    private fun setupAccessForScanAndReadEvent() {
        val readAccessParams = TagAccess().ReadAccessParams().apply {
            setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC)
            offset = MEMORY_OFFSET
            accessPassword = READ_ACCESS_PASSWORD
        }

        try {
            rfidReader?.Actions?.TagAccess?.readEvent(readAccessParams, null, null)
        } catch (ex: OperationFailureException) {
            rfidReader?.Actions?.let { actions ->
                actions.TagAccess.stopAccess()
                actions.purgeTags()
                actions.TagAccess.readEvent(readAccessParams, null, null)
            }
        }
    }

    /**
     * Writes newEpc into the EPC bank of the tag currently identified by oldEpc, using a blocking
     * writeWait. Returns false for empty input, no connection, or an SDK failure.
     */
    override suspend fun writeEpc(newEpc: String, oldEpc: String): Boolean {
        if (rfidReader == null || rfidReader?.isConnected != true || newEpc.isEmpty() || oldEpc.isEmpty()) {
            return false
        }

        val writeAccessParams =
            TagAccess().WriteAccessParams().apply {
                accessPassword = WRITE_EPC_PASSWORD
                memoryBank = MEMORY_BANK.MEMORY_BANK_EPC
                offset = MEMORY_OFFSET
                setWriteData(newEpc)
                // Length counts 16-bit words at four characters each, so a 24-character EPC gives
                // 6.
                writeDataLength = newEpc.length / 4
            }

        var epc:String

        return try {
            // Dynamic power optimization is disabled for the write and turned back on in both the
            // success path and the catch.
            rfidReader?.Config?.setDPOState(DYNAMIC_POWER_OPTIMIZATION.DISABLE)

            // Lets writeWait wait up to 3000 ms for the access to finish.
            rfidReader?.Config?.setAccessOperationWaitTimeout(3000)

            epc = oldEpc
            rfidReader?.Actions?.TagAccess?.writeWait(
                epc,
                writeAccessParams,
                null,
                null
            )

            rfidReader?.Config?.setDPOState(DYNAMIC_POWER_OPTIMIZATION.ENABLE)
            true
        } catch (ex: Exception) {
            // runCatching keeps a failing re-enable from replacing the original exception.
            runCatching { rfidReader?.Config?.setDPOState(DYNAMIC_POWER_OPTIMIZATION.ENABLE) }
            when (ex) {
                is InvalidUsageException, is OperationFailureException -> {
                    readerManager.changeWriteEpcError(WriteEpcEvent.FAILED_WRITE_EPC)
                    false
                }

                else -> throw ex
            }
        }
    }

    /**
     * Starts locationing for the given EPC. Proximity is first reset to 0, then each event
     * carrying location info emits its relative distance as a Short.
     */
    override suspend fun searchEpcTag(epcToFind: String) {
        if (rfidReader == null || rfidReader?.isConnected != true) {
            return
        }

        if (epcToFind.isEmpty() || epcToFind.isBlank()) {
            return
        }

        try {
            readerManager.emitTagProximityPercent(0.toShort())

            rfidReader?.let { reader ->
                epcDistanceListener = object : ZebraRfidEventsListener(reader) {
                    override fun handleRfidEvents(tagData: Array<TagData>) {
                        tagData.forEach {
                            if (it.isContainsLocationInfo) {
                                val tagProximityPercent = it.LocationInfo.relativeDistance.toShort()
                                readerManager.emitTagProximityPercent(tagProximityPercent)
                            }
                        }
                    }
                }

                reader.Events?.addEventsListener(epcDistanceListener)
                reader.Actions?.TagLocationing?.Perform(epcToFind, null, null)
            }
        } catch (ex: Exception) {
            when (ex) {
                is InvalidUsageException, is OperationFailureException -> {
                    //ignore
                }

                else -> throw ex
            }
        }
    }

    /**
     * Stops locationing and removes the listener stored by searchEpcTag.
     */
    override suspend fun stopSearchingEpcTag() {
        if (rfidReader == null || rfidReader?.isConnected != true) {
            return
        }

        try {
            rfidReader?.apply {
                Actions?.TagLocationing?.Stop()

                Events?.removeEventsListener(epcDistanceListener)
            }
        } catch (ex: Exception) {
            when (ex) {
                is InvalidUsageException, is OperationFailureException -> {
                    //ignore
                }

                else -> throw ex
            }
        }
    }

    /**
     * Unlike a failed initialization, this also tells ReaderManager the reader is disconnected.
     */
    override suspend fun closeReader() {
        releaseReader()

        readerManager.rfidReaderConnected(false)
    }

    /**
     * Steps run in order; an InvalidUsageException from any step skips the rest, leaving the later
     * fields set.
     */
    private fun releaseReader() {
        try {
            Readers.deattach(this)
            rfidReader?.disconnect()
            rfidReader = null

            readers?.Dispose()
            readers = null
        } catch (e: InvalidUsageException) {
            e.printStackTrace()
        }
    }

    override fun RFIDReaderAppeared(readerDevice: ReaderDevice) {}

    override fun RFIDReaderDisappeared(readerDevice: ReaderDevice) {}

    /**
     * TAG_SCAN_TIMEOUT bounds each single read in milliseconds; MEMORY_OFFSET is shared by the
     * read and write access parameters; MAX_POWER scales both power conversions.
     */
    companion object {
        private const val WRITE_EPC_PASSWORD = 0L
        private const val READ_ACCESS_PASSWORD = 0L
        private const val MEMORY_OFFSET = 2
        private const val TAG_SCAN_TIMEOUT = 2_000L
        private const val MAX_POWER = 300

        private const val INIT_ERROR = "Ошибка инициализации считывателя"
    }
}

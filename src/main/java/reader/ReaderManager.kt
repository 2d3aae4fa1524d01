/*
 * Holds reader state and event streams shared between the reader hardware code and its consumers.
 * Lasting values (manufacturer, read mode, connection, power) live in StateFlows that are set
 * synchronously. One-shot events (scans, trigger presses, EPC writes, errors, proximity) go
 * through SharedFlows, each emitted from a coroutine launched on an IO scope so callers never
 * suspend.
 */
package reader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ReaderManager {

    /**
     * SupervisorJob keeps one failed emit from cancelling the scope and the other emits. The lazy
     * delegate creates the scope on the first event.
     */
    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    private val _deviceManufacturer = MutableStateFlow(DeviceManufacturer.NOT_SUPPORTED)
    val deviceManufacturer: StateFlow<DeviceManufacturer> = _deviceManufacturer.asStateFlow()

    fun changeDeviceManufacturer(manufacturer: DeviceManufacturer) {
        _deviceManufacturer.value = manufacturer
    }

    private val _readMode = MutableStateFlow(ReadMode.RFID)
    val readMode: StateFlow<ReadMode> = _readMode.asStateFlow()

    fun changeScanMode(mode: ReadMode) {
        _readMode.value = mode
    }

    /**
     * Default SharedFlows have no replay and no buffer. A value emitted with no active collector
     * is lost, and a slow collector makes emit wait inside the launched coroutine.
     */
    private val _barcodeScanDataFlow = MutableSharedFlow<String>()
    val barcodeScanDataFlow: SharedFlow<String> = _barcodeScanDataFlow.asSharedFlow()

    private val _rfidScanDataFlow = MutableSharedFlow<String>()
    val rfidScanDataFlow: SharedFlow<String> = _rfidScanDataFlow.asSharedFlow()

    private val _triggerPressFlow = MutableSharedFlow<TriggerMode>()
    val triggerPressFlow: SharedFlow<TriggerMode> = _triggerPressFlow.asSharedFlow()

    private val _rfidReaderConnected = MutableStateFlow(false)
    val rfidReaderConnected: StateFlow<Boolean> = _rfidReaderConnected.asStateFlow()

    /**
     * Power starts at 10, the top of the settings' 1 to 10 scale (100 percent). StateFlow skips a
     * value equal to the current one, so collectors see no update for a repeat.
     */
    private val _rfidPower = MutableStateFlow(MAX_PERCENT / READER_POWER_FACTOR)
    val rfidPower: StateFlow<Int> = _rfidPower.asStateFlow()

    private val _writeEpcFlow = MutableSharedFlow<String>()
    val writeEpcFlow: SharedFlow<String> = _writeEpcFlow.asSharedFlow()

    private val _rfidError = MutableSharedFlow<WriteEpcEvent>()
    val rfidError: SharedFlow<WriteEpcEvent> = _rfidError.asSharedFlow()

    private val _zebraErrors = MutableSharedFlow<String>()
    val zebraErrors: SharedFlow<String> = _zebraErrors.asSharedFlow()

    private val _tagProximityPercent = MutableSharedFlow<Short>()
    val tagProximityPercent: SharedFlow<Short> = _tagProximityPercent.asSharedFlow()

    /**
     * Each call launches its own coroutine on the IO pool. Two quick calls, such as a press and a
     * release, can therefore emit in either order.
     */
    fun onTriggerDown() {
        coroutineScope.launch { _triggerPressFlow.emit(TriggerMode.Pressed) }
    }

    fun onTriggerUp() {
        coroutineScope.launch { _triggerPressFlow.emit(TriggerMode.Released) }
    }

    fun changeRfidData(epc: String) {
        coroutineScope.launch { _rfidScanDataFlow.emit(epc) }
    }

    fun changeBarcodeData(barcode: String) {
        coroutineScope.launch { _barcodeScanDataFlow.emit(barcode) }
    }

    fun rfidReaderConnected(isConnected: Boolean) {
        _rfidReaderConnected.value = isConnected
    }

    /**
     * The value is stored as given, on the settings' level scale. It is not clamped to 1 to 10.
     */
    fun changeRfidPower(power: Int) {
        _rfidPower.value = power
    }

    fun writeRfidValue(epc: String) {
        coroutineScope.launch { _writeEpcFlow.emit(epc) }
    }

    fun changeWriteEpcError(event: WriteEpcEvent) {
        coroutineScope.launch { _rfidError.emit(event) }
    }

    fun emitZebraError(error: String) {
        coroutineScope.launch { _zebraErrors.emit(error) }
    }

    fun emitTagProximityPercent(tagProximityPercent: Short) {
        coroutineScope.launch { _tagProximityPercent.emit(tagProximityPercent) }
    }

    companion object {
        private const val MAX_PERCENT = 100
        /**
         * Converts a level to percent by multiplication, so level 7 gives 70 and level 10 gives
         * 100.
         */
        const val READER_POWER_FACTOR: Int = 10
    }
}

/*
 * Routes hardware trigger keys and scanning commands to the controller for the device's maker. On
 * construction it matches Build.MANUFACTURER to a DeviceManufacturer and stores it in
 * ReaderManager, then copies ReaderManager's manufacturer into a string StateFlow. A key event
 * whose code equals the stored trigger code drives ReaderManager's onTriggerDown and onTriggerUp;
 * on the settings screen a press replaces that code instead. Each suspend command switches to the
 * IO dispatcher and picks a controller from readerManager.deviceManufacturer.value at call time,
 * and makers without a branch fall into an empty else where nothing happens.
 */
package ru.ixvelin.union.container.domain

import android.os.Build
import android.view.KeyEvent
import com.example.api.ChainwayScanModeControllerApi
import com.example.api.QuarizaBarcodeControllerApi
import com.example.api.MigBarcodeControllerApi
import com.example.api.PMBarcodeControllerApi
import com.example.api.SelderixScanModeControllerApi
import com.example.api.ZebraScanModeControllerApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import reader.DeviceManufacturer
import reader.ReadMode
import reader.ReaderManager

/**
 * No controller is chosen at construction. Every dispatch method reads the current manufacturer
 * again, so a later change made through readerManager applies from the next call onward.
 */
class ScannerManager(
    private val coreDispatchers: CoreDispatchers,
    private val readerManager: ReaderManager,
    private val chainwayScanModeControllerApi: ChainwayScanModeControllerApi,
    private val zebraScanModeControllerApi: ZebraScanModeControllerApi,
    private val selderixScanModeControllerApi: SelderixScanModeControllerApi,
    private val pmBarcodeControllerApi: PMBarcodeControllerApi,
    private val quarizaBarcodeControllerApi: QuarizaBarcodeControllerApi,
    private val migBarcodeControllerApi: MigBarcodeControllerApi
) {

    /**
     * Only the manufacturer collector in init uses this scope. Because of the SupervisorJob, a
     * failing child coroutine does not cancel the scope.
     */
    private val coroutineScope = CoroutineScope(coreDispatchers.io + SupervisorJob())

    /**
     * The trigger key code starts at 0. Until changeKeyKode sets a real code, only events carrying
     * code 0 count as trigger presses.
     */
    private val _keyCode = MutableStateFlow(0)
    val keyCode: StateFlow<Int> = _keyCode.asStateFlow()

    /**
     * Empty until the collector in init delivers its first value. That collector runs
     * asynchronously on the IO dispatcher, so readers may briefly see the empty string after
     * construction.
     */
    private val _deviceManufacturer = MutableStateFlow("")
    val deviceManufacturer: StateFlow<String> = _deviceManufacturer.asStateFlow()

    /**
     * The maker is detected before anything can use this manager, so the first screen that
     * registers its scan mode already reaches the device's controller.
     */
    init {
        // Runs on the constructing thread before the collector below is launched.
        getDeviceManufacturer()
        coroutineScope.launch {
            // Each emitted DeviceManufacturer is reduced to its manufacturer string before it is
            // published.
            readerManager.deviceManufacturer.collect {
                _deviceManufacturer.value = it.manufacturer
            }
        }
    }

    /**
     * The result is true when the event was consumed and null otherwise. It is never false.
     * Example: with the trigger set to 293, the first down event of key 293 starts the trigger and
     * returns true, while key 24 returns null.
     */
    fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
        currentDestinationLabel: String,
        settingsLabel: String
    ): Boolean? {
        if (currentDestinationLabel == settingsLabel) { // on the settings screen the pressed key becomes the trigger key
            changeKeyKode(keyCode)
            // Returning here skips the trigger check, so presses on the settings screen never
            // start a read.
            return true
        }
        // handleTriggerPressedEvent returns false for auto-repeat events and for keys other than
        // the trigger, and both map to null here.
        return if (handleTriggerPressedEvent(keyCode, event)) {
            true
        } else null
    }

    /**
     * keyUpHandler returns false in every branch, so this always returns null. The trigger release
     * in keyUpHandler is the only effect.
     */
    fun onKeyUp(keyCode: Int): Boolean? {
        return if (keyUpHandler(keyCode)) {
            true
        } else null
    }

    private fun onTriggerDown() {
        readerManager.onTriggerDown()
    }

    private fun onTriggerUp() {
        readerManager.onTriggerUp()
    }

    /**
     * The stored code is read again on every call, so a code changed by changeKeyKode applies from
     * the next release.
     */
    private fun keyUpHandler(keyCode: Int): Boolean {
        return when {
            keyCode == _keyCode.value -> {
                onTriggerUp()
                false
            }
            else -> false
        }
    }

    /**
     * Reports true only for the first down event of a trigger press. Any other key, and any
     * repeat, gives false.
     */
    private fun handleTriggerPressedEvent(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return when {
            keyCode == _keyCode.value -> {
                when {
                    // Only the first event of a press has eventTime equal to downTime. Example: a
                    // press with downTime 1000 starts the trigger at eventTime 1000, and
                    // auto-repeats at 1050 or 1100 fall through to false. Without this check,
                    // every repeat would start the trigger again.
                    event.eventTime == event.downTime -> {
                        onTriggerDown()
                        true
                    }
                    // An up event for the trigger that arrives through this path still releases
                    // the trigger. The result is false.
                    event.action == KeyEvent.ACTION_UP -> {
                        keyUpHandler(keyCode)
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * The lowercased name must equal a manufacturer string exactly. Any other value, including an
     * empty one, maps to NOT_SUPPORTED. No dispatch method has a branch for NOT_SUPPORTED, so on
     * such devices every call lands in its empty else.
     */
    private fun getDeviceManufacturer() {
        run {
            // Kotlin's lowercase() does not depend on the locale, so the result does not change
            // with the device language.
            val deviceManufacturer = Build.MANUFACTURER.lowercase()

            when {
                deviceManufacturer == DeviceManufacturer.CHAINWAY.manufacturer -> {
                    readerManager.changeDeviceManufacturer(DeviceManufacturer.CHAINWAY)
                }
                deviceManufacturer == DeviceManufacturer.ZEBRA.manufacturer -> {
                    readerManager.changeDeviceManufacturer(DeviceManufacturer.ZEBRA)
                }
                deviceManufacturer == DeviceManufacturer.WTK.manufacturer -> {
                    readerManager.changeDeviceManufacturer(DeviceManufacturer.WTK)
                }
                deviceManufacturer == DeviceManufacturer.SELDERIX.manufacturer -> {
                    readerManager.changeDeviceManufacturer(DeviceManufacturer.SELDERIX)
                }
                deviceManufacturer == DeviceManufacturer.POINTMOBILE.manufacturer -> {
                    readerManager.changeDeviceManufacturer(DeviceManufacturer.POINTMOBILE)
                }
                deviceManufacturer == DeviceManufacturer.QUARIZA.manufacturer -> {
                    readerManager.changeDeviceManufacturer(DeviceManufacturer.QUARIZA)
                }
                deviceManufacturer == DeviceManufacturer.UBX.manufacturer -> {
                    readerManager.changeDeviceManufacturer(DeviceManufacturer.UBX)
                }
                deviceManufacturer == DeviceManufacturer.MIG.manufacturer -> {
                    readerManager.changeDeviceManufacturer(DeviceManufacturer.MIG)
                }
                else -> {
                    readerManager.changeDeviceManufacturer(DeviceManufacturer.NOT_SUPPORTED)
                }
            }
        }
    }

    /**
     * Unlike changeRfidPower below, this goes through ReaderManager rather than a maker's
     * controller. The value is passed on unchanged, with no check of its range.
     */
    suspend fun changeDefaultPower(powerInPercent: Int) {
        withContext(coreDispatchers.io) {
            readerManager.changeRfidPower(powerInPercent)
        }
    }

    /**
     * Records the mode in ReaderManager only. No controller is told, so hardware setup still needs
     * usedScanMode.
     */
    suspend fun changeScanMode(scanMode: ReadMode) {
        withContext(coreDispatchers.io) {
            readerManager.changeScanMode(scanMode)
        }
    }

    /**
     * Both key handlers read this value on each event, so the new code applies from the very next
     * key press. Any code is accepted, including one already used by another key.
     */
    fun changeKeyKode(keyCode: Int) {
        _keyCode.value = keyCode
    }

    /**
     * Controllers receive scanMode.name, the enum constant's name as a string. Only the Zebra
     * controller receives isBluetoothDevice.
     */
    suspend fun usedScanMode(
        scanMode: ReadMode,
        isBluetoothDevice: Boolean = false
    ) {
        withContext(coreDispatchers.io) {
            // WTK devices reuse the Chainway controller and UBX devices reuse the Selderix
            // controller. PointMobile, Quariza and MIG only act in BARCODE mode. Any other ReadMode
            // is silently ignored for them.
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.CHAINWAY ->
                    chainwayScanModeControllerApi.usedScanMode(scanMode.name)
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.usedScanMode(scanMode.name, isBluetoothDevice)
                DeviceManufacturer.WTK ->
                    chainwayScanModeControllerApi.usedScanMode(scanMode.name)
                DeviceManufacturer.SELDERIX ->
                    selderixScanModeControllerApi.usedScanMode(scanMode.name)
                DeviceManufacturer.UBX ->
                    selderixScanModeControllerApi.usedScanMode(scanMode.name)
                DeviceManufacturer.POINTMOBILE ->
                    if (scanMode == ReadMode.BARCODE) pmBarcodeControllerApi.initialize()
                DeviceManufacturer.QUARIZA ->
                    if (scanMode == ReadMode.BARCODE) quarizaBarcodeControllerApi.initialize()
                DeviceManufacturer.MIG ->
                    if (scanMode == ReadMode.BARCODE) migBarcodeControllerApi.initialize()
                else -> {}
            }
        }
    }

    /**
     * Same dispatch as usedScanMode. Barcode-only makers start a barcode scan only in BARCODE
     * mode, and other makers do nothing.
     */
    suspend fun startInventory(scanMode: ReadMode) {
        withContext(coreDispatchers.io) {
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.CHAINWAY ->
                    chainwayScanModeControllerApi.startReading(scanMode.name)
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.startReading(scanMode.name)
                DeviceManufacturer.WTK ->
                    chainwayScanModeControllerApi.startReading(scanMode.name)
                DeviceManufacturer.SELDERIX ->
                    selderixScanModeControllerApi.startReading(scanMode.name)
                DeviceManufacturer.UBX ->
                    selderixScanModeControllerApi.startReading(scanMode.name)
                DeviceManufacturer.POINTMOBILE ->
                    if (scanMode == ReadMode.BARCODE) pmBarcodeControllerApi.startBarcodeScan()
                DeviceManufacturer.QUARIZA ->
                    if (scanMode == ReadMode.BARCODE) quarizaBarcodeControllerApi.startBarcodeScan()
                DeviceManufacturer.MIG ->
                    if (scanMode == ReadMode.BARCODE) migBarcodeControllerApi.startBarcodeScan()
                else -> {}
            }
        }
    }

    /**
     * isSingleRead only reaches the Zebra, Selderix and UBX controllers. Chainway and WTK stop the
     * same way whichever value it has.
     */
    suspend fun stopInventory(
        scanMode: ReadMode,
        isSingleRead: Boolean = false,
    ) {
        withContext(coreDispatchers.io) {
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.CHAINWAY ->
                    chainwayScanModeControllerApi.stopReading(scanMode.name)
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.stopReading(scanMode.name, isSingleRead)
                DeviceManufacturer.WTK ->
                    chainwayScanModeControllerApi.stopReading(scanMode.name)
                DeviceManufacturer.SELDERIX ->
                    selderixScanModeControllerApi.stopReading(scanMode.name, isSingleRead)
                DeviceManufacturer.UBX ->
                    selderixScanModeControllerApi.stopReading(scanMode.name, isSingleRead)
                DeviceManufacturer.POINTMOBILE ->
                    if (scanMode == ReadMode.BARCODE) pmBarcodeControllerApi.stopBarcodeScan()
                DeviceManufacturer.QUARIZA ->
                    if (scanMode == ReadMode.BARCODE) quarizaBarcodeControllerApi.stopBarcodeScan()
                DeviceManufacturer.MIG ->
                    if (scanMode == ReadMode.BARCODE) migBarcodeControllerApi.stopBarcodeScan()
                else -> {}
            }
        }
    }

    /**
     * The reverse of usedScanMode. For barcode-only makers, the reader opened by initialize in
     * BARCODE mode is closed here.
     */
    suspend fun refusedScanMode(scanMode: ReadMode) {
        withContext(coreDispatchers.io) {
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.CHAINWAY ->
                    chainwayScanModeControllerApi.refusedScanMode(scanMode.name)
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.refusedScanMode(scanMode.name)
                DeviceManufacturer.WTK ->
                    chainwayScanModeControllerApi.refusedScanMode(scanMode.name)
                DeviceManufacturer.SELDERIX ->
                    selderixScanModeControllerApi.refusedScanMode(scanMode.name)
                DeviceManufacturer.UBX ->
                    selderixScanModeControllerApi.refusedScanMode(scanMode.name)
                DeviceManufacturer.POINTMOBILE ->
                    if (scanMode == ReadMode.BARCODE) pmBarcodeControllerApi.closeBarcodeReader()
                DeviceManufacturer.QUARIZA ->
                    if (scanMode == ReadMode.BARCODE) quarizaBarcodeControllerApi.closeBarcodeReader()
                DeviceManufacturer.MIG ->
                    if (scanMode == ReadMode.BARCODE) migBarcodeControllerApi.closeBarcodeReader()
                else -> {}
            }
        }
    }

    /**
     * Applies to RFID-capable makers only. PointMobile, Quariza and MIG have no branch, so the
     * call does nothing on them. The value reaches the controller unchanged.
     */
    suspend fun changeRfidPower(power: Int) {
        withContext(coreDispatchers.io) {
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.CHAINWAY ->
                    chainwayScanModeControllerApi.changePower(power)
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.changePower(power)
                DeviceManufacturer.WTK ->
                    chainwayScanModeControllerApi.changePower(power)
                DeviceManufacturer.SELDERIX ->
                    selderixScanModeControllerApi.changePower(power)
                DeviceManufacturer.UBX ->
                    selderixScanModeControllerApi.changePower(power)
                else -> {}
            }
        }
    }

    /**
     * For Zebra, Selderix and UBX this does the same as stopInventory. Only Chainway and WTK have a
     * separate stopOperation call. Barcode-only vendors are not stopped here.
     */
    suspend fun stopOperation(
        scanMode: ReadMode,
        isSingleRead: Boolean = false,
    ) {
        withContext(coreDispatchers.io) {
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.CHAINWAY ->
                    chainwayScanModeControllerApi.stopOperation(scanMode.name)
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.stopReading(scanMode.name, isSingleRead)
                DeviceManufacturer.WTK ->
                    chainwayScanModeControllerApi.stopOperation(scanMode.name)
                DeviceManufacturer.SELDERIX ->
                    selderixScanModeControllerApi.stopReading(scanMode.name, isSingleRead)
                DeviceManufacturer.UBX ->
                    selderixScanModeControllerApi.stopReading(scanMode.name, isSingleRead)
                else -> {}
            }
        }
    }

    /**
     * The EPC string is handed to the controller as given. Nothing here checks its length or
     * format, and barcode-only makers ignore the call.
     */
    suspend fun writeEpcTag(
        epc: String
    ) {
        withContext(coreDispatchers.io) {
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.CHAINWAY ->
                    chainwayScanModeControllerApi.writeEpc(epc)
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.writeEpc(epc)
                DeviceManufacturer.WTK ->
                    chainwayScanModeControllerApi.writeEpc(epc)
                DeviceManufacturer.SELDERIX ->
                    selderixScanModeControllerApi.writeEpc(epc)
                DeviceManufacturer.UBX ->
                    selderixScanModeControllerApi.writeEpc(epc)
                else -> {}
            }
        }
    }

    /**
     * RFID-capable makers only. For Zebra, Selderix and UBX, stopInventory and stopOperation take
     * an isSingleRead flag for ending this kind of read.
     */
    suspend fun singleRead(scanMode: ReadMode) {
        withContext(coreDispatchers.io) {
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.CHAINWAY ->
                    chainwayScanModeControllerApi.singleReading(scanMode.name)
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.singleReading(scanMode.name)
                DeviceManufacturer.WTK ->
                    chainwayScanModeControllerApi.singleReading(scanMode.name)
                DeviceManufacturer.SELDERIX ->
                    selderixScanModeControllerApi.singleReading(scanMode.name)
                DeviceManufacturer.UBX ->
                    selderixScanModeControllerApi.singleReading(scanMode.name)
                else -> {}
            }
        }
    }

    /**
     * Only Zebra handles tag search. On every other maker this returns without doing anything.
     */
    suspend fun searchEpcTag(epcToFind: String) {
        withContext(coreDispatchers.io) {
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.searchEpcTag(epcToFind)
                else -> {}
            }
        }
    }

    /**
     * Zebra only, like searchEpcTag, so the two calls always take effect on the same devices.
     */
    suspend fun stopSearchingEpc() {
        withContext(coreDispatchers.io) {
            when (readerManager.deviceManufacturer.value) {
                DeviceManufacturer.ZEBRA ->
                    zebraScanModeControllerApi.stopSearchingEpcTag()
                else -> {}
            }
        }
    }
}

/*
 * Connects to a barcode scanner through EMDK and forwards decoded barcodes to
 * ReaderManager.changeBarcodeData. Setup is asynchronous: initializeReader only requests an EMDK
 * manager. The EMDK callback onOpened later fetches the BarcodeManager, opens the default scanner,
 * attaches this object as data and status listener, and enables it. startBarcodeScan does nothing
 * until then, because scanner stays null. Each scan is one soft-triggered read whose results
 * arrive in onData, and closeBarcodeReader and onClosed both tear the scanner down and release
 * EMDK.
 */
package com.example.data

import android.content.Context

import com.example.api.ZebraBarcodeControllerApi
import com.symbol.emdk.EMDKManager
import com.symbol.emdk.EMDKResults
import com.symbol.emdk.barcode.BarcodeManager
import com.symbol.emdk.barcode.ScanDataCollection
import com.symbol.emdk.barcode.Scanner
import com.symbol.emdk.barcode.ScannerConfig
import com.symbol.emdk.barcode.ScannerException
import com.symbol.emdk.barcode.ScannerInfo
import com.symbol.emdk.barcode.ScannerResults
import com.symbol.emdk.barcode.StatusData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import reader.ReaderManager

class ZebraBarcodeControllerApiImpl(
    internal val context: Context,
    private val readerManager: ReaderManager
) : ZebraBarcodeControllerApi, EMDKManager.EMDKListener, Scanner.StatusListener,
    Scanner.DataListener, BarcodeManager.ScannerConnectionListener {

    private var barcodeManager: BarcodeManager? = null
    private var scanner: Scanner? = null
    private var emdkManager: EMDKManager? = null
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private var scannerInfo: ScannerInfo? = null
    /**
     * Set by getEMDKManager, and together with emdkManager it marks init as already requested.
     */
    internal var emdkResults: EMDKResults? = null

    override suspend fun initializeReader() {
        // Skips only when both are set, and since closeBarcodeReader nulls emdkManager, init can
        // run again after a close.
        if (emdkManager != null && emdkResults != null) return
        // The launch is not awaited, so this returns before EMDK opens, and readiness shows up
        // later through onOpened.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(coroutineScope.coroutineContext) {
                // Passing this registers the class as EMDKListener, which is how onOpened and
                // onClosed get called.
                emdkResults = EMDKManager.getEMDKManager(context, this@ZebraBarcodeControllerApiImpl)
            }
        }
    }

    override suspend fun startBarcodeScan() {
        try {
            if (scanner == null) {
                return
            }
            // Any earlier pending read is cancelled so each call starts exactly one new read.
            if (scanner!!.isReadPending) {
                scanner!!.cancelRead()
            }
            setScannerConfig()
            // SOFT_ONCE means one software-triggered read per call, so the user calls
            // startBarcodeScan again for the next barcode.
            scanner!!.triggerType = Scanner.TriggerType.SOFT_ONCE
            scanner!!.read()
        } catch (e: ScannerException) {
            e.printStackTrace()
        }
    }

    override suspend fun stopBarcodeScan() {
        try {
            scanner?.cancelRead()
        } catch (e: ScannerException) {
            e.printStackTrace()
        }
    }

    override suspend fun closeBarcodeReader() {
        // The scanner is torn down before EMDK is released because it was obtained through the
        // EMDK manager.
        deInitScanner()
        try {
            emdkManager?.release()
            emdkManager = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOpened(emdkManager: EMDKManager?) {
        // Stored first because initBarcodeManager reads emdkManager.
        this.emdkManager = emdkManager
        try {
            initBarcodeManager()
            initScanner()
        } catch (e: ScannerException) {
            e.printStackTrace()
        }
    }

    private fun initBarcodeManager() {
        // The as? cast leaves barcodeManager null when the feature instance is not a
        // BarcodeManager, and then no scanner is opened.
        barcodeManager = emdkManager?.getInstance(EMDKManager.FEATURE_TYPE.BARCODE) as? BarcodeManager
    }

    private fun initScanner() {
        // An existing scanner is reused, but the listeners are added on every call.
        if (scanner == null) {
            scanner = this.barcodeManager?.getDevice(BarcodeManager.DeviceIdentifier.DEFAULT)
        }
        if (scanner != null) {
            scanner!!.addDataListener(this)
            scanner!!.addStatusListener(this)
        }
        enableReader()
    }

    private fun enableReader() {
        try {
            scanner?.enable()
        } catch (e: ScannerException) {
            // A scanner that cannot be enabled is released and nulled, so startBarcodeScan then
            // returns at once.
            deInitScanner()
        }
    }

    private fun deInitScanner() {
        if (scanner != null) {
            try {
                scanner!!.removeDataListener(this)
                scanner!!.removeStatusListener(this)
                scanner!!.disable()
                scanner!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The finally block clears scanner even when one of the teardown calls throws.
                scanner = null
            }
        }
    }

    private fun setScannerConfig() {
        try {
            // Enables the i2of5, code93, code11 and msi decoders on top of the current config,
            // then assigns the config back to the scanner.
            val scannerConfig: ScannerConfig? = scanner?.config
            scannerConfig?.decoderParams?.i2of5?.enabled = true
            scannerConfig?.decoderParams?.code93?.enabled = true
            scannerConfig?.decoderParams?.code11?.enabled = true
            scannerConfig?.decoderParams?.msi?.enabled = true
            scanner?.config = scannerConfig
        } catch (e: ScannerException) {
            e.printStackTrace()
        }
    }

    override fun onData(scanDataCollection: ScanDataCollection?) {
        try {
            // Only SUCCESS results are forwarded, and each entry in scanData goes to
            // changeBarcodeData in list order.
            if (scanDataCollection != null && scanDataCollection.result === ScannerResults.SUCCESS) {
                val scanData = scanDataCollection.scanData
                if (scanData != null) {
                    for (scannerData in scanData) {
                        readerManager.changeBarcodeData(scannerData.data)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStatus(statusData: StatusData?) {}

    override fun onConnectionChange(
        scannerInfo: ScannerInfo?,
        connectionState: BarcodeManager.ConnectionState?
    ) {
        // Only the scanner info is kept, and the connection state is ignored.
        this.scannerInfo = scannerInfo
    }

    override fun onClosed() {
        // EMDK closed from its side, so the scanner is dropped and the manager released, letting a
        // later initializeReader start over.
        deInitScanner()
        emdkManager?.release()
        emdkManager = null
    }

}

/*
 * Drives a handheld device's built-in barcode scanner through ScanManager and passes each decoded
 * barcode to ReaderManager after playing a sound. The model detected in init picks one of two
 * paths. On the NONE path, initialize opens the scanner, and each startBarcodeScan/stopBarcodeScan
 * pair registers and unregisters a broadcast receiver. On the K388PRO path,
 * initializeK388ProBarcodeReader reads the broadcast action and extra key from scanner parameters
 * and registers the receiver once, keeping it until closeBarcodeReader. Decoded data arrives as
 * intents at mScanReceiver, and every public call logs exceptions instead of throwing them.
 */
package com.example.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.device.ScanManager
import android.os.Build
import android.util.Log
import com.example.api.SelderixBarcodeControllerApi
import reader.ReaderManager
import reader.SoundManager
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProBarcodeControllerApi

internal class SelderixBarcodeControllerApiImpl(
    private val context: Context,
    private val readerManager: ReaderManager,
    private val soundManager: SoundManager,
    private val selderixK388ProBarcodeControllerApi: SelderixK388ProBarcodeControllerApi,
) : SelderixBarcodeControllerApi {

    private var scanManager: ScanManager? = null
    /**
     * Shared by both paths; it stops a second registration and skips unregistering a receiver that
     * was never registered.
     */
    private var isScanReceiverRegistered = false
    /**
     * Set once in init and never changed, so every later call branches on the same value.
     */
    private var model = SelderixModel.NONE
    // Wedge parameter ids for the decode action and the data string tag
    private val k388ProWedgeParameterIds = intArrayOf(
        200000,
        200002
    )
    /**
     * Null until initializeK388ProBarcodeReader runs and again after closeBarcodeReader;
     * startBarcodeScan treats null as a reason to reinitialize.
     */
    private var k388ProDecodeAction: String? = null
    private var k388ProDataStringTag: String? = null

    init {
        model = SelderixModel.NONE
        // The comparison ignores case, so a Build.MODEL of "K388Pro" selects K388PRO; any other
        // model stays NONE.
        if (Build.MODEL.equals(SelderixModel.K388PRO.model, true))
            model = SelderixModel.K388PRO
        else
            Log.d(LOG_TAG, "Build.MODEL: ${Build.MODEL}")
        Log.d(LOG_TAG, "SelderixModel: ${model.name}")
    }

    override suspend fun initialize() {
        Log.d(LOG_TAG, "initialize BarcodeReader")
        try {
            when (model) {
                SelderixModel.NONE -> {
                    // Each initialize creates a fresh instance, replacing whatever scanManager
                    // held before.
                    scanManager = ScanManager()
                    scanManager?.unlockTrigger()
                    scanManager?.openScanner()
                }
                SelderixModel.K388PRO -> initializeK388ProBarcodeReader()
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG, "initialize barcode reader failed with exception: $e")
        }
    }

    override suspend fun startBarcodeScan() {
        Log.d(LOG_TAG, "startBarcodeScan")
        try {
            when (model) {
                SelderixModel.NONE -> {
                    // Registering here rather than in initialize means barcodes are delivered only
                    // between startBarcodeScan and stopBarcodeScan.
                    val scannerFilter = IntentFilter()
                    scannerFilter.addAction(SCAN_ACTION)
                    registerScanReceiver(scannerFilter)
                    scanManager?.startDecode()
                }
                SelderixModel.K388PRO -> {
                    // If closeBarcodeReader has cleared any of this state, the reader is rebuilt
                    // before decoding; when everything is present, this step is skipped.
                    if (
                        scanManager == null ||
                        k388ProDecodeAction == null ||
                        k388ProDataStringTag == null ||
                        !isScanReceiverRegistered
                    ) {
                        initializeK388ProBarcodeReader()
                    }
                    scanManager?.startDecode()
                }
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG, "startBarcodeScan failed with exception: $e")
        }
    }

    override suspend fun stopBarcodeScan() {
        Log.d(LOG_TAG, "stopBarcodeScan")
        try {
            when (model) {
                SelderixModel.NONE -> {
                    scanManager?.stopDecode()
                    unregisterScanReceiver()
                }
                SelderixModel.K388PRO -> {
                    // The receiver stays registered between scans on this path and is removed only
                    // in closeBarcodeReader.
                    scanManager?.stopDecode()
                }
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG, "stopBarcodeScan failed with exception: $e")
        }
    }

    override suspend fun closeBarcodeReader() {
        Log.d(LOG_TAG, "closeBarcodeReader")
        try {
            when (model) {
                SelderixModel.NONE -> {
                    unregisterScanReceiver()
                    // If initialize never ran, a ScanManager is created here so that lockTrigger
                    // and closeScanner can still be issued.
                    if (scanManager == null) scanManager = ScanManager()
                    scanManager?.lockTrigger()
                    scanManager?.closeScanner()
                }
                SelderixModel.K388PRO -> {
                    unregisterScanReceiver()
                    scanManager?.closeScanner()
                    // Clearing these fields makes the next startBarcodeScan run the full K388PRO
                    // initialization again.
                    scanManager = null
                    k388ProDecodeAction = null
                    k388ProDataStringTag = null
                }
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG, "closeBarcodeReader failed with exception: $e")
        }
    }

    private fun initializeK388ProBarcodeReader() {
        if (scanManager == null) {
            scanManager = ScanManager()
        }
        scanManager?.unlockTrigger()
        // The result is only logged; setup continues even if openScanner reports false.
        val opened = scanManager?.openScanner() == true
        val wedgeParams = scanManager?.getParameterString(k388ProWedgeParameterIds)
        // getOrNull keeps a short or null result from throwing; index 0 holds the action and index
        // 1 the data tag, in the order of k388ProWedgeParameterIds.
        val action = wedgeParams?.getOrNull(K388PRO_DECODE_ACTION_INDEX)
        val dataStringTag = wedgeParams?.getOrNull(K388PRO_DATA_STRING_TAG_INDEX)
        // A blank or missing value falls back to the default; for example, an empty action string
        // becomes SCAN_ACTION.
        k388ProDecodeAction = action?.takeIf { it.isNotBlank() } ?: SCAN_ACTION
        k388ProDataStringTag = dataStringTag?.takeIf { it.isNotBlank() } ?: SCAN_BARCODE_STRING
        val scannerState = scanManager?.scannerState
        Log.d(
            LOG_TAG,
            "K388PRO barcode reader openScanner=$opened, scannerState=$scannerState, " +
                "action=$k388ProDecodeAction, dataStringTag=$k388ProDataStringTag"
        )
        // The filter matches the configured action and both fixed actions, so a broadcast is
        // caught whichever of them the scanner sends.
        val k388ProScannerFilter = IntentFilter().apply {
            addAction(k388ProDecodeAction ?: SCAN_ACTION)
            addAction(SCAN_ACTION)
            addAction(K388PRO_DATAWEDGE_DECODE_ACTION)
        }
        registerScanReceiver(k388ProScannerFilter)
    }

    /**
     * One receiver instance serves both models, and the model decides how each intent is parsed.
     */
    private val mScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (model) {
                SelderixModel.NONE -> {
                    val barcode = intent.getStringExtra(SCAN_BARCODE_STRING)
                    handleBarcodeResult(barcode)
                }
                SelderixModel.K388PRO -> {
                    // Intents whose action matches none of the three accepted actions are ignored.
                    if (!intent.isK388ProDecodeAction()) return
                    val barcode = intent.extractK388ProBarcodeResult()
                    handleBarcodeResult(barcode)
                }
            }
        }
    }

    private fun Intent.isK388ProDecodeAction(): Boolean {
        return action == k388ProDecodeAction ||
            action == SCAN_ACTION ||
            action == K388PRO_DATAWEDGE_DECODE_ACTION
    }

    private fun Intent.extractK388ProBarcodeResult(): String? {
        // Keys are tried in this order, with the configured tag first; distinct drops the
        // duplicate when that tag fell back to SCAN_BARCODE_STRING.
        val stringKeys = listOfNotNull(
            k388ProDataStringTag,
            SCAN_BARCODE_STRING,
            "barcode",
            K388PRO_DATAWEDGE_DATA_STRING_TAG
        ).distinct()
        // The first non-blank string extra wins; only if none is found is the raw byte extra
        // decoded as UTF-8, and a blank result still gives null.
        val stringResult = stringKeys.firstNotNullOfOrNull { key ->
            getStringExtra(key)?.takeIf { it.isNotBlank() }
        } ?: getByteArrayExtra(K388PRO_DATAWEDGE_DATA_RAW_TAG)
            ?.toString(Charsets.UTF_8)
            ?.takeIf { it.isNotBlank() }

        if (stringResult == null) {
            Log.d(
                LOG_TAG,
                "K388PRO decode without barcode data: action=$action, extras=${extras?.keySet()}"
            )
        }

        return stringResult
    }

    private fun handleBarcodeResult(result: String?) {
        // A null result plays no sound and leaves ReaderManager unchanged.
        result?.let {
            Log.d(LOG_TAG, "mScanReceiver onReceive result = $result")
            soundManager.playSound()
            readerManager.changeBarcodeData(result)
        }
    }

    private fun registerScanReceiver(filter: IntentFilter) {
        if (isScanReceiverRegistered) return
        // From Android 13, registerReceiver takes an export flag; RECEIVER_EXPORTED lets
        // broadcasts sent by other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mScanReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(mScanReceiver, filter)
        }
        isScanReceiverRegistered = true
    }

    private fun unregisterScanReceiver() {
        if (!isScanReceiverRegistered) return
        context.unregisterReceiver(mScanReceiver)
        isScanReceiverRegistered = false
    }

    companion object {
        private const val LOG_TAG = "SELDERIX"
        private const val SCAN_ACTION = "android.intent.ACTION_DECODE_DATA"
        private const val SCAN_BARCODE_STRING = "barcode_string"
        private const val K388PRO_DECODE_ACTION_INDEX = 0
        private const val K388PRO_DATA_STRING_TAG_INDEX = 1
        private const val K388PRO_DATAWEDGE_DECODE_ACTION = "com.obrovik.datawedge.SCANNER_DECODE_EVENT"
        private const val K388PRO_DATAWEDGE_DATA_STRING_TAG = "com.obrovik.datawedge.data_string"
        private const val K388PRO_DATAWEDGE_DATA_RAW_TAG = "com.obrovik.datawedge.data_raw"
    }
}

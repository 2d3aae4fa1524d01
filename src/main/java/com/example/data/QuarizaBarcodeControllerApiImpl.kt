/*
 * Passes barcodes, which the scanner delivers as broadcast text, to ReaderManager. Every public
 * method runs through runScannerOperation, which logs failures instead of throwing them.
 * initializeScanner creates the ScanManager once and registers the result receiver.
 * startBarcodeScan calls it again, so scanning still works after stop has unregistered the
 * receiver or close has dropped the scanner.
 */
package com.example.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.example.api.QuarizaBarcodeControllerApi
import com.quariza.sdk.ScanManager
import reader.ReaderManager

class QuarizaBarcodeControllerApiImpl(
    private val context: Context,
    private val readerManager: ReaderManager,
) : QuarizaBarcodeControllerApi {
    private var scanner: ScanManager? = null
    private var isResultReceiverRegistered = false

    private val resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_SEND_RESULT == intent.action) {
                val data = intent.getStringExtra(EXTRA_SCAN_BARCODE)
                // Null or blank data is ignored.
                data?.takeIf { it.isNotBlank() }?.let(readerManager::changeBarcodeData)
            }
        }
    }

    override suspend fun initialize() {
        runScannerOperation("initialize") {
            initializeScanner()
        }
    }

    override suspend fun startBarcodeScan() {
        runScannerOperation("startBarcodeScan") {
            initializeScanner()
            scanner?.keyScan(true)
        }
    }

    override suspend fun stopBarcodeScan() {
        runScannerOperation("stopBarcodeScan") {
            scanner?.keyScan(false)
            // Results broadcast after stop are no longer received until the next start registers
            // the receiver again.
            unregisterResultReceiver()
        }
    }

    override suspend fun closeBarcodeReader() {
        runScannerOperation("closeBarcodeReader") {
            scanner?.keyScan(false)
            unregisterResultReceiver()
            // With the instance dropped, the next start builds a new ScanManager.
            scanner = null
        }
    }

    private fun initializeScanner() {
        if (scanner == null) scanner = ScanManager()
        registerResultReceiver()
    }

    private fun registerResultReceiver() {
        // The flag keeps registration and unregistration paired, since unregistering a receiver
        // that is not registered throws.
        if (isResultReceiverRegistered) return

        val filter = IntentFilter(ACTION_SEND_RESULT)
        // The overload that takes an export flag exists only from API 33, so earlier versions use
        // the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(resultReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(resultReceiver, filter)
        }
        isResultReceiverRegistered = true
    }

    private fun unregisterResultReceiver() {
        if (!isResultReceiverRegistered) return

        context.unregisterReceiver(resultReceiver)
        isResultReceiverRegistered = false
    }

    private fun runScannerOperation(operationName: String, operation: () -> Unit) {
        runCatching(operation).onFailure { error ->
            Log.e(LOG_TAG, "$operationName failed", error)
        }
    }

    private companion object {
        const val ACTION_SEND_RESULT = "android.intent.action.MEF_ACTION"
        const val EXTRA_SCAN_BARCODE = "data"
        const val LOG_TAG = "QUARIZA"
    }
}

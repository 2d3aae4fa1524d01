/*
 * Passes barcode decodes, which the scanner delivers as broadcasts, to ReaderManager. initialize
 * creates the ScanManager and selects broadcast output. startBarcodeScan registers the receiver
 * once and turns the trigger on, stopBarcodeScan only turns the trigger off, and
 * closeBarcodeReader unregisters the receiver. Start and close share the registration flag, so
 * repeated starts do not register twice.
 */
package com.example.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.example.api.PMBarcodeControllerApi
import device.common.DecodeResult
import device.sdk.ScanManager
import reader.ReaderManager

class PMBarcodeControllerApiImpl(
    private val context: Context,
    private val readerManager: ReaderManager
) : PMBarcodeControllerApi {
    private var mDecodeResult: DecodeResult? = null
    private var mScanner: ScanManager? = null
    private var mReceiverRegistered = false

    private val mScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("device.scanner.EVENT" == action) {
                val start = intent.getByteArrayExtra("EXTRA_EVENT_DECODE_VALUE")
                val length = intent.getIntExtra("EXTRA_EVENT_DECODE_LENGTH", 0)
                // The length extra must fit the byte array, e.g. length 5 of a 20-byte array keeps
                // the first five bytes. A missing array or an out-of-range length gives null, and
                // the event is dropped.
                val result = start?.takeIf { length in 0..it.size }?.let { String(it, 0, length) }
                if (result != null) {
                    // The READ_FAIL text marks an unsuccessful decode and is not forwarded.
                    if (result != READ_FAIL) {
                        readerManager.changeBarcodeData(result)
                    }
                }
            }
        }
    }


    override suspend fun initialize() {
        try {
            mScanner = ScanManager()
            mDecodeResult = DecodeResult()
            mScanner?.aDecodeSetResultType(
                3//发送广播
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun startBarcodeScan() {
        try {
            // register scanner callback
            val iFilter = IntentFilter()
            iFilter.addAction("device.scanner.EVENT")
            if (!mReceiverRegistered) {
                context.registerReceiver(
                    mScanReceiver,
                    iFilter,
                    Context.RECEIVER_EXPORTED
                )
                mReceiverRegistered = true
            }
            mScanner?.aDecodeSetTriggerOn(1)   /* begin scan  */
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun stopBarcodeScan() {
        try {
            mScanner?.aDecodeSetTriggerOn(0)  /* stop scan  */
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun closeBarcodeReader() {
        try {
            // The flag is cleared before unregistering, so even if unregister fails, the next
            // start can register again.
            mReceiverRegistered = false
            context.unregisterReceiver(mScanReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val READ_FAIL = "READ_FAIL"
    }
}

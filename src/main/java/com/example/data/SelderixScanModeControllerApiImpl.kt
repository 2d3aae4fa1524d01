/*
 * Routes scan commands, given as ReadMode names, to either the RFID controller or the barcode
 * controller. Every method except writeEpc moves its work onto Dispatchers.IO. usedScanMode and
 * refusedScanMode open and close the chosen reader, and startReading and stopReading run
 * continuous scans. singleReading and changePower act only on RFID. readerManager is used only by
 * writeEpc, which writes a tag, reads it back and reports the outcome there.
 */
package com.example.data

import com.example.api.SelderixBarcodeControllerApi
import com.example.api.SelderixRfidControllerApi
import com.example.api.SelderixScanModeControllerApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import reader.WriteEpcEvent

class SelderixScanModeControllerApiImpl(
    private val selderixRfidControllerApi: SelderixRfidControllerApi,
    private val selderixBarcodeControllerApi: SelderixBarcodeControllerApi,
    private val readerManager: ReaderManager
) : SelderixScanModeControllerApi {

    override suspend fun usedScanMode(scanMode: String) {
        withContext(Dispatchers.IO) {
            // ReadMode.valueOf needs the exact constant name, so any other string throws
            // IllegalArgumentException before a reader is touched. Modes other than RFID and
            // BARCODE fall to else and do nothing.
            when (ReadMode.valueOf(scanMode)) {
                ReadMode.RFID -> selderixRfidControllerApi.initializeReader()
                ReadMode.BARCODE -> selderixBarcodeControllerApi.initialize()
                else -> Unit
            }
        }
    }

    override suspend fun refusedScanMode(scanMode: String) {
        withContext(Dispatchers.IO) {
            when (ReadMode.valueOf(scanMode)) {
                ReadMode.RFID -> selderixRfidControllerApi.closeReader()
                ReadMode.BARCODE -> selderixBarcodeControllerApi.closeBarcodeReader()
                else -> Unit
            }
        }
    }

    override suspend fun singleReading(scanMode: String) {
        withContext(Dispatchers.IO) {
            when (ReadMode.valueOf(scanMode)) {
                // The EPC returned by singleReadEpc is discarded here, and a BARCODE mode makes
                // this call a no-op.
                ReadMode.RFID -> selderixRfidControllerApi.singleReadEpc()
                else -> Unit
            }
        }
    }

    override suspend fun changePower(power: Int) {
        withContext(Dispatchers.IO) {
            selderixRfidControllerApi.changeRfidPower(power)
        }
    }

    /**
     * There is no withContext here, so the write and the read-back run on the caller's dispatcher.
     */
    override suspend fun writeEpc(epc: String) {
        // A false result from writeEpc is reported to readerManager as FAILED_WRITE_EPC.
        if (!selderixRfidControllerApi.writeEpc(epc)) {
            readerManager.changeWriteEpcError(WriteEpcEvent.FAILED_WRITE_EPC)
            return
        }

        // The tag is read back to verify the write. Any value not equal to epc is reported as the
        // same FAILED_WRITE_EPC as a rejected write.
        val readEpc = selderixRfidControllerApi.singleReadEpc()
        if (readEpc == epc) {
            readerManager.writeRfidValue(epc)
        } else {
            readerManager.changeWriteEpcError(WriteEpcEvent.FAILED_WRITE_EPC)
        }
    }

    override suspend fun startReading(scanMode: String) {
        withContext(Dispatchers.IO) {
            when (ReadMode.valueOf(scanMode)) {
                ReadMode.RFID -> selderixRfidControllerApi.startEpcInventory()
                ReadMode.BARCODE -> selderixBarcodeControllerApi.startBarcodeScan()
                else -> Unit
            }
        }
    }

    override suspend fun stopReading(scanMode: String, isSingleRead: Boolean) {
        withContext(Dispatchers.IO) {
            when (ReadMode.valueOf(scanMode)) {
                // A single read never starts an inventory, so stopEpcInventory is skipped when
                // isSingleRead is true.
                ReadMode.RFID -> { if (!isSingleRead) selderixRfidControllerApi.stopEpcInventory() }
                ReadMode.BARCODE -> selderixBarcodeControllerApi.stopBarcodeScan()
                else -> Unit
            }
        }
    }

}

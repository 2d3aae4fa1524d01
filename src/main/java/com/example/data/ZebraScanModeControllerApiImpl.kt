/*
 * Routes scan-mode requests, given as the name of a ReadMode, to either the RFID controller or the
 * barcode controller, running every call on Dispatchers.IO. usedScanMode opens the reader for a
 * mode and, for RFID, applies the power held in readerManager, while refusedScanMode closes it.
 * writeEpc reads the tag in range, writes the new EPC over it and, on success, stores the new EPC
 * in readerManager.
 */
package com.example.data

import com.example.api.ZebraBarcodeControllerApi
import com.example.api.ZebraRfidControllerApi
import com.example.api.ZebraScanModeControllerApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager

class ZebraScanModeControllerApiImpl(
    private val zebraRfidControllerApi: ZebraRfidControllerApi,
    private val zebraBarcodeControllerApi: ZebraBarcodeControllerApi,
    private val readerManager: ReaderManager
): ZebraScanModeControllerApi {

    override suspend fun usedScanMode(scanMode: String, isBluetoothDevice: Boolean) {
        withContext(Dispatchers.IO){
            // ReadMode.valueOf throws IllegalArgumentException for a name outside the enum, and
            // any other enum value falls into the empty branch, so nothing happens for it.
            when(ReadMode.valueOf(scanMode)){
                ReadMode.RFID -> {
                    zebraRfidControllerApi.initializeReader(isBluetoothDevice)
                    // Reapplies the power currently held in readerManager right after the reader
                    // is opened.
                    zebraRfidControllerApi.changeRfidPower(readerManager.rfidPower.value)
                }
                ReadMode.BARCODE -> zebraBarcodeControllerApi.initializeReader()
                else -> {}
            }
        }
    }

    override suspend fun changePower(power: Int) {
        withContext(Dispatchers.IO){
            zebraRfidControllerApi.changeRfidPower(power)
        }
    }

    override suspend fun startReading(scanMode: String) {
        withContext(Dispatchers.IO){
            when(ReadMode.valueOf(scanMode)){
                ReadMode.BARCODE -> zebraBarcodeControllerApi.startBarcodeScan()
                ReadMode.RFID -> zebraRfidControllerApi.startEpcInventory()
                else -> {}
            }
        }
    }

    override suspend fun writeEpc(epc: String) {
        withContext(Dispatchers.IO) {
            // A null read is passed on to writeEpc as an empty string instead of stopping the
            // write.
            val oldData = zebraRfidControllerApi.singleReadEpc()
            val isWriteSuccessful = zebraRfidControllerApi.writeEpc(epc, oldData.orEmpty())
            // readerManager is updated only when writeEpc reports true, so a failed write leaves
            // its RFID data unchanged.
            if (isWriteSuccessful) readerManager.changeRfidData(epc)
        }
    }

    override suspend fun singleReading(scanMode: String) {
        withContext(Dispatchers.IO) {
            when (ReadMode.valueOf(scanMode)) {
                ReadMode.BARCODE -> zebraBarcodeControllerApi.startBarcodeScan()
                // The EPC returned here is discarded.
                ReadMode.RFID -> zebraRfidControllerApi.singleReadEpc()
                else -> {}
            }
        }
    }

    override suspend fun stopReading(scanMode: String, isSingleRead: Boolean) {
        withContext(Dispatchers.IO){
            when(ReadMode.valueOf(scanMode)){
                ReadMode.BARCODE -> zebraBarcodeControllerApi.stopBarcodeScan()
                // Only an RFID inventory started by startReading is stopped; after a single RFID
                // read nothing is called, while a barcode scan is stopped in both cases.
                ReadMode.RFID -> if (!isSingleRead) zebraRfidControllerApi.stopEpcInventory()
                else -> {}
            }
        }
    }

    /**
     * Returns whatever the RFID controller's searchEpcTag returns.
     */
    override suspend fun searchEpcTag(epcToFind: String) = withContext(Dispatchers.IO) {
        zebraRfidControllerApi.searchEpcTag(epcToFind)
    }

    override suspend fun stopSearchingEpcTag() = withContext(Dispatchers.IO) {
        zebraRfidControllerApi.stopSearchingEpcTag()
    }

    override suspend fun refusedScanMode(scanMode: String) {
        withContext(Dispatchers.IO){
            when(ReadMode.valueOf(scanMode)){
                ReadMode.RFID -> zebraRfidControllerApi.closeReader()
                ReadMode.BARCODE -> zebraBarcodeControllerApi.closeBarcodeReader()
                else -> {}
            }
        }
    }
}

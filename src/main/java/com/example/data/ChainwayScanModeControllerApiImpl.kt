/*
 * Routes scan-mode requests to the barcode or the RFID controller, picking the device by parsing
 * the mode name into ReadMode. Every method except writeEpc runs its device calls on
 * Dispatchers.IO. usedScanMode opens and configures a reader, and refusedScanMode closes it.
 * readerManager is shared state: it supplies the stored RFID power during setup and receives a new
 * EPC after a successful write.
 */
package com.example.data

import com.example.api.ChainwayBarcodeControllerApi
import com.example.api.ChainwayRfidControllerApi
import com.example.api.ChainwayScanModeControllerApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager

class ChainwayScanModeControllerApiImpl(
    internal val rfidControllerApi: ChainwayRfidControllerApi,
    internal val readerManager: ReaderManager,
    internal val barcodeControllerApi: ChainwayBarcodeControllerApi
) : ChainwayScanModeControllerApi {

    override suspend fun changePower(power: Int) {
        withContext(Dispatchers.IO) {
            rfidControllerApi.changeRfidPower(power)
        }
    }

    /**
     * Unlike the other methods, this runs on the caller's dispatcher, so both reader calls happen
     * on whatever thread invokes it.
     */
    override suspend fun writeEpc(
        epc: String
    ) {
        // The tag's current EPC identifies which tag to overwrite
        val oldEpc: String? = rfidControllerApi.singleReadEpc()
        // A null read becomes an empty string here. readerManager is updated only when the
        // controller reports success, so a failed write leaves its stored value unchanged.
        val isSuccess = rfidControllerApi.writeEpc(epc, oldEpc.orEmpty())
        if(isSuccess){
            readerManager.writeRfidValue(epc)
        }
    }

    override suspend fun singleReading(scanMode: String) {
        withContext(Dispatchers.IO) {
            // valueOf needs an exact constant name, so "rfid" in lowercase throws
            // IllegalArgumentException. Any other ReadMode constant falls through to the empty
            // branch.
            when (ReadMode.valueOf(scanMode)) {
                ReadMode.BARCODE -> {
                    barcodeControllerApi.startBarcodeScan()
                }

                ReadMode.RFID -> {
                    // The EPC returned here is discarded, and nothing is passed on to
                    // readerManager.
                    rfidControllerApi.singleReadEpc()
                }

                else -> {}
            }
        }

    }

    override suspend fun usedScanMode(scanMode: String) {
        withContext(Dispatchers.IO){

            when (ReadMode.valueOf(scanMode)) {
                ReadMode.BARCODE -> {
                    barcodeControllerApi.initial()
                }
                ReadMode.RFID -> {
                    // The reader is initialised and switched to RFID mode before power is applied.
                    // If rfidPower holds a fractional value, toInt drops the fraction, so 27.9
                    // becomes 27.
                    rfidControllerApi.initialReader()
                    rfidControllerApi.setRfidMode()
                    val power = readerManager.rfidPower.value.toInt()
                    rfidControllerApi.changeRfidPower(power)
                }
                else -> {}
            }
        }
    }

    override suspend fun refusedScanMode(scanMode: String) {
        withContext(Dispatchers.IO){

            when (ReadMode.valueOf(scanMode)) {
                ReadMode.BARCODE -> {
                    barcodeControllerApi.closeBarcodeReader()
                }
                ReadMode.RFID -> {
                    rfidControllerApi.closeReader()
                }
                else -> {}
            }
        }
    }

    override suspend fun startReading(scanMode: String) {
        withContext(Dispatchers.IO) {
            when (ReadMode.valueOf(scanMode)) {
                ReadMode.BARCODE -> {
                    barcodeControllerApi.startBarcodeScan()
                }

                ReadMode.RFID -> {
                    // The scan is started before the inventory.
                    rfidControllerApi.startRfidScan()
                    rfidControllerApi.startRfidInventory()
                }

                else -> {}
            }
        }

    }

    /**
     * Makes the same device calls as stopReading for both modes.
     */
    override suspend fun stopOperation(scanMode: String) {
        withContext(Dispatchers.IO) {
            when (ReadMode.valueOf(scanMode)) {
                ReadMode.BARCODE -> {
                    barcodeControllerApi.stopBarcodeScan()
                }

                ReadMode.RFID -> {
                    rfidControllerApi.stopRfidScan()
                }

                else -> {}
            }
        }
    }

    override suspend fun stopReading(scanMode: String){
        withContext(Dispatchers.IO) {
            when (ReadMode.valueOf(scanMode)) {
                ReadMode.BARCODE -> {
                    barcodeControllerApi.stopBarcodeScan()
                }

                ReadMode.RFID -> {
                    rfidControllerApi.stopRfidScan()
                }

                else -> {}
            }
        }
    }


}

/*
 * Declares suspend calls to initialize, start, stop and close a barcode reader.
 */
package com.example.api

interface MigBarcodeControllerApi {
    suspend fun startBarcodeScan()

    suspend fun stopBarcodeScan()

    suspend fun initialize()

    suspend fun closeBarcodeReader()

}

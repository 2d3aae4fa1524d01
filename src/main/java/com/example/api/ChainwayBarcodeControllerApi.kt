/*
 * Declares suspend calls to open, start, stop and close a barcode reader.
 */
package com.example.api

interface ChainwayBarcodeControllerApi {
    suspend fun startBarcodeScan()

    suspend fun stopBarcodeScan()

    suspend fun initial()

    suspend fun closeBarcodeReader()

}

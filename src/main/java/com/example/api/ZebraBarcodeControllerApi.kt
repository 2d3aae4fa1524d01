/*
 * Declares suspend calls to initialize, start, stop and close a barcode reader.
 */
package com.example.api

interface ZebraBarcodeControllerApi {

    suspend fun initializeReader()

    suspend fun startBarcodeScan()

    suspend fun stopBarcodeScan()

    suspend fun closeBarcodeReader()
}

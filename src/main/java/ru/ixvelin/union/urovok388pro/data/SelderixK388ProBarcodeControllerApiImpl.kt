/*
 * Fulfils the barcode controller API only by writing one debug log line per call, all under one
 * shared tag; it keeps no reader state, so the four calls accept any order and repeats.
 */
package ru.ixvelin.union.urovok388pro.data

import android.util.Log

import ru.ixvelin.union.urovok388pro.api.SelderixK388ProBarcodeControllerApi

class SelderixK388ProBarcodeControllerApiImpl : SelderixK388ProBarcodeControllerApi {

    override suspend fun initialize() {
        Log.d(LOG_TAG, "initialize BarcodeReader")
    }

    override suspend fun startBarcodeScan() {
        Log.d(LOG_TAG, "startBarcodeScan")
    }

    override suspend fun stopBarcodeScan() {
        Log.d(LOG_TAG, "stopBarcodeScan")
    }

    override suspend fun closeBarcodeReader() {
        Log.d(LOG_TAG, "closeBarcodeReader")
    }

    private companion object {
        const val LOG_TAG: String = "SELDERIX_K388PRO"
    }
}

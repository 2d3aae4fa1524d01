/*
 * Declares suspend scan-mode operations keyed by a scanMode string, where usedScanMode adds
 * isBluetoothDevice and stopReading adds isSingleRead, plus power, EPC writing and starting or
 * stopping an EPC tag search.
 */
package com.example.api

interface ZebraScanModeControllerApi {

    suspend fun startReading(scanMode: String)

    suspend fun stopReading(scanMode: String,isSingleRead: Boolean)

    suspend fun singleReading(scanMode: String)

    suspend fun usedScanMode(scanMode: String,isBluetoothDevice: Boolean)

    suspend fun refusedScanMode(scanMode: String)

    suspend fun changePower(power: Int)

    suspend fun writeEpc(epc: String)

    suspend fun searchEpcTag(epcToFind: String)

    suspend fun stopSearchingEpcTag()
}

/*
 * Declares suspend operations keyed by a scanMode string for reads, mode use or refusal, power and
 * EPC writing, where stopReading also takes isSingleRead.
 */
package com.example.api

interface SelderixScanModeControllerApi {

    suspend fun startReading(scanMode: String)

    suspend fun stopReading(scanMode: String, isSingleRead: Boolean)

    suspend fun singleReading(scanMode: String)

    suspend fun usedScanMode(scanMode: String)

    suspend fun refusedScanMode(scanMode: String)

    suspend fun changePower(power: Int)

    suspend fun writeEpc(epc: String)

}

/*
 * Declares suspend operations, most keyed by a scanMode string: start, stop and single reads, mode
 * use or refusal, power, EPC writing and stopping an operation.
 */
package com.example.api

interface ChainwayScanModeControllerApi {

    suspend fun startReading(scanMode: String)
    suspend fun stopReading(scanMode: String)
    suspend fun singleReading(scanMode: String)

    suspend fun usedScanMode(scanMode: String)

    suspend fun refusedScanMode(scanMode: String)

    suspend fun changePower(power: Int)
    suspend fun writeEpc(epc: String)

    suspend fun stopOperation(scanMode: String)
}

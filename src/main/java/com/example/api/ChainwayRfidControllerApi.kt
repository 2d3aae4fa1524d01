package com.example.api

/**
 * Unlike the Selderix and Zebra RFID contracts, this one also has getPower and setRfidMode.
 */
interface ChainwayRfidControllerApi {
    suspend fun startRfidScan()

    suspend fun stopRfidScan()

    suspend fun initialReader()

    suspend fun closeReader()

    suspend fun setRfidMode()

    suspend fun changeRfidPower(power: Int)

    suspend fun getPower(): Int

    suspend fun writeEpc(newEpc: String, oldEpcKey: String) :  Boolean

    suspend fun startRfidInventory()

    suspend fun singleReadEpc(): String?
}

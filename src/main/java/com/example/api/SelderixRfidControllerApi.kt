/*
 * Declares suspend RFID reader calls: initialize, start or stop EPC inventory, single EPC read,
 * power by percent, EPC write reporting success, and close.
 */
package com.example.api

interface SelderixRfidControllerApi {

    suspend fun startEpcInventory()

    suspend fun stopEpcInventory()

    suspend fun initializeReader()

    suspend fun closeReader()

    suspend fun changeRfidPower(powerInPercent: Int)

    suspend fun writeEpc(newEpc: String): Boolean

    suspend fun singleReadEpc(): String?

}

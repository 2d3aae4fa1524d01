/*
 * Declares suspend RFID reader calls: initialization takes isBluetoothDevice, and besides
 * inventory, single reads, power and EPC writes, a search for one EPC can start and stop.
 */
package com.example.api

interface ZebraRfidControllerApi {

    suspend fun initializeReader(isBluetoothDevice: Boolean )

    suspend fun startEpcInventory()

    suspend fun stopEpcInventory()

    suspend fun closeReader()

    suspend fun singleReadEpc(): String?

    suspend fun changeRfidPower(power: Int)

    suspend fun writeEpc(newEpc: String, oldEpc: String): Boolean

    suspend fun searchEpcTag(epcToFind: String)

    suspend fun stopSearchingEpcTag()
}

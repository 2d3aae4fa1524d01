/*
 * Holds an object's optional barcode, RFID and factory number values plus its marked flag.
 */
package com.example.union_sync_api.entity

data class AccountingObjectScanningData(
    val id: String,
    val barcodeValue: String?,
    val rfidValue: String?,
    val factoryNumber: String?,
    val marked: Boolean)

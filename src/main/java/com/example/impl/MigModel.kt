/*
 * Lists each supported device by exact Build.MODEL text, its result broadcast action and extra
 * key.
 */
package com.example.impl

enum class MigModel(val model: String, val action: String, val data: String) {
    NONE("","",""),
    MIG_A65("MIG_A65", "com.android.serial.BARCODEPORT_RECEIVEDDATA_ACTION", "DATA"),
    MIG_S6_PRO("MIG S6 PRO", "zoomsmart.intent.SCANNER_OUTPUT", "SCAN_BARCODE1")
}

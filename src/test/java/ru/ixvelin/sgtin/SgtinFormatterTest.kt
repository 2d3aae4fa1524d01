package ru.ixvelin.sgtin

import org.junit.Assert.assertEquals
import org.junit.Test

class SgtinFormatterTest {

    private val formatter = SgtinFormatter()

    @Test
    fun sgtin96EpcGivesTheBarcodeOfItsGtin() {
        // urn:epc:id:sgtin:0614141.812345.6789, GTIN 80614141123458
        assertEquals("80614141123458", formatter.epcRfidToBarcode("3074257BF7194E4000001A85").barcode)
        // indicator digit 0: the EAN-13 of company 4600000, item 12345
        assertEquals("4600000123455", formatter.epcRfidToBarcode("303518C3000C0E4000000001").barcode)
        // not an SGTIN-96 EPC: the tag's own code
        assertEquals("E2801160600002", formatter.epcRfidToBarcode("E2801160600002").barcode)
    }
}

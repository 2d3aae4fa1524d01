package ru.ixvelin.sgtin

import java.math.BigInteger

/**
 * Turns the EPC read from an RFID tag into the barcode of the goods it marks. An SGTIN-96 EPC
 * (header 0x30) carries the GTIN: its barcode is that GTIN-14, printed as the EAN-13 when the
 * indicator digit is 0. Any other EPC is its own barcode.
 */
class SgtinFormatter {

    data class Result(val barcode: String)

    fun epcRfidToBarcode(epc: String): Result {
        val bits = epc.takeIf { it.length == SGTIN_96_HEX_LENGTH }
            ?.toBigIntegerOrNull(HEX_RADIX)
            ?.toString(2)
            ?.padStart(SGTIN_96_BITS, '0')
            ?: return Result(epc)
        val partition = bits.substring(PARTITION_START, COMPANY_START).toInt(2)
        if (bits.substring(0, HEADER_BITS).toInt(2) != SGTIN_96_HEADER || partition >= PARTITIONS) {
            return Result(epc)
        }

        val companyBits = COMPANY_BITS[partition]
        val companyDigits = GTIN_BODY_DIGITS - 1 - partition
        val itemStart = COMPANY_START + companyBits
        val company = field(bits, COMPANY_START, itemStart, companyDigits)
        val itemReference = field(bits, itemStart, SERIAL_START, partition + 1)

        val body = itemReference.take(1) + company + itemReference.drop(1)
        val gtin = body + checkDigit(body)
        return Result(if (gtin.startsWith('0')) gtin.drop(1) else gtin)
    }

    private fun field(bits: String, start: Int, end: Int, digits: Int): String =
        BigInteger(bits.substring(start, end), 2).toString().padStart(digits, '0')

    /**
     * GS1 check digit: digits weigh 3 and 1 in turn, from the rightmost one, which weighs 3.
     */
    private fun checkDigit(body: String): Int {
        val sum = body.reversed().mapIndexed { index, digit ->
            (digit - '0') * if (index % 2 == 0) 3 else 1
        }.sum()
        return (10 - sum % 10) % 10
    }

    private companion object {
        const val SGTIN_96_HEX_LENGTH = 24
        const val SGTIN_96_BITS = 96
        const val SGTIN_96_HEADER = 0x30
        const val HEX_RADIX = 16
        const val HEADER_BITS = 8
        const val PARTITION_START = 11
        const val COMPANY_START = 14
        const val SERIAL_START = 58
        const val PARTITIONS = 7
        const val GTIN_BODY_DIGITS = 13
        val COMPANY_BITS = intArrayOf(40, 37, 34, 30, 27, 24, 20)
    }
}

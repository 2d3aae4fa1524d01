/*
 * Translates a printer status from the vendor library, which may be null, into the app's
 * SelderixK388ProPrinterState. It copies the code, description and suggested action and derives
 * readiness.
 */
package ru.ixvelin.union.urovok388pro.data

import com.selderix.printer.PrinterStatus
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrinterState
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrinterStatus

internal object SelderixK388ProPrinterStatusMapper {

    /**
     * With a null status the result is UNKNOWN_ERROR, with every text field null and isReady
     * false. isReady is true only when the library reports it as true.
     */
    fun map(status: PrinterStatus?): SelderixK388ProPrinterState =
        SelderixK388ProPrinterState(
            status = status.toApiStatus(),
            code = status?.code,
            description = status?.description,
            suggestedAction = status?.suggestedAction,
            isReady = status?.isReady == true
        )

    /**
     * Declared on a nullable receiver so map can call it without a safe call. Null and the
     * library's UNKNOWN_ERROR both give UNKNOWN_ERROR.
     */
    private fun PrinterStatus?.toApiStatus(): SelderixK388ProPrinterStatus =
        when (this) {
            null -> SelderixK388ProPrinterStatus.UNKNOWN_ERROR
            PrinterStatus.OK -> SelderixK388ProPrinterStatus.OK
            PrinterStatus.COVER_OPEN -> SelderixK388ProPrinterStatus.COVER_OPEN
            PrinterStatus.NO_PAPER -> SelderixK388ProPrinterStatus.NO_PAPER
            PrinterStatus.PAPER_ERROR -> SelderixK388ProPrinterStatus.PAPER_ERROR
            PrinterStatus.DISCONNECTED -> SelderixK388ProPrinterStatus.DISCONNECTED
            PrinterStatus.COMMUNICATION_ERROR -> SelderixK388ProPrinterStatus.COMMUNICATION_ERROR
            PrinterStatus.BUSY -> SelderixK388ProPrinterStatus.BUSY
            PrinterStatus.OVERHEATED -> SelderixK388ProPrinterStatus.OVERHEATED
            PrinterStatus.UNKNOWN_ERROR -> SelderixK388ProPrinterStatus.UNKNOWN_ERROR
        }
}

/*
 * Prints an accounting object's barcode through the interactor's print job API and reports the
 * outcome. The same value is encoded as a CODE_128 barcode and printed as text beneath it, and a
 * failed print becomes an exception carrying the text chosen by getErrorMessage.
 */
package ru.ixvelin.union.accountingObjectDetail.domain

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProBarcodeBlock
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProBarcodeFormat
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintLayoutRequest
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProTextBlock

internal class PrintBarcode(
    private val accountingObject: AccountingObjectDetailDomain,
    private val interactor: AccountingObjectDetailInteractor,
) {

    suspend fun print(): Int {
        // A null, empty or whitespace-only barcode throws IllegalArgumentException before the
        // printer is called.
        val barcode = requireNotNull(accountingObject.barcodeValue?.takeIf { it.isNotBlank() }) {
            "Штрихкод не установлен"
        }

        val result = interactor.printJobApi.prepareAndPrint(
            request = SelderixK388ProPrintLayoutRequest(
                payload = barcode,
                barcode = SelderixK388ProBarcodeBlock(
                    format = SelderixK388ProBarcodeFormat.CODE_128,
                ),
                text = SelderixK388ProTextBlock(
                    value = barcode,
                ),
            )
        )

        // Success returns 1, and failure throws IllegalStateException, so this method returns no
        // other value.
        return if (result.isSuccess) {
            1
        } else {
            error(result.getErrorMessage())
        }
    }
}

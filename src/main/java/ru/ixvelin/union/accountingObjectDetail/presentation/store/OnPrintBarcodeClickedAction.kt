/*
 * Prints the accounting object's barcode through the interactor and shows a green toast with the
 * localized success text and the returned job id.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.R

class OnPrintBarcodeClickedAction(
    private val factory: AccountingObjectDetailStoreFactory,
    private val getState: () -> AccountingObjectDetailStore.State,
    private val executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor
) {
    suspend operator fun invoke() {
        val jobId = factory.interactor.printBarcode(accountingObject = getState().accountingObject)
        // The message is the resource text, a colon, then the job id, e.g. "<text>: 42".
        executor.publish(
            AccountingObjectDetailStore.Label.ShowToast(
                message = "${
                    factory.errorInteractor.getMessageByResId(
                        R.string.print_job_print_success
                    )
                }: $jobId",
                R.color.green
            )
        )
    }
}

/*
 * Handles a taken photo: images are marked as loading, the factory loads the taken image with the
 * success flag and chosen URI, then the loading flag is cleared, any dialog is closed and
 * listening for the accounting object's images starts again.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import android.net.Uri
import ru.ixvelin.union.alertType.AlertType

class OnImageTakenAction(
    private val uri: Uri?,
    private val getState: () -> AccountingObjectDetailStore.State,
    private val executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    private val success: Boolean,
    private val factory: AccountingObjectDetailStoreFactory
) {
    suspend operator fun invoke() {
        // A null uri falls back to the URI kept in state.
        val imageUri = uri ?: getState().imageUri
        executor.dispatch(
            AccountingObjectDetailStoreFactory.Result.ImageLoading(
                loading = true
            )
        )
        executor.catchException {
            factory.loadImageTaken(success, imageUri, getState, factory)
        }
        executor.dispatch(
            AccountingObjectDetailStoreFactory.Result.ImageLoading(
                loading = false
            )
        )
        executor.dispatch(AccountingObjectDetailStoreFactory.Result.DialogType(AlertType.NONE))
        executor.listenAccountingObjectImages()
    }
}

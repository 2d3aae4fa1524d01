/*
 * Shows every Zebra reader error as a toast, switching to the main dispatcher because UI calls
 * belong on the main thread.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountingObjectDetailComposeFragment.observeZebraErrors() {
    readerManager.zebraErrors.collect { error ->
        withContext(Dispatchers.Main) {
            showToast(error)
        }
    }
}

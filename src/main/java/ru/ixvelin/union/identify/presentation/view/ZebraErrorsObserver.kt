/*
 * Shows each error from the reader manager's zebraErrors flow as a toast on the main thread.
 * observe suspends for as long as collection goes on.
 */
package ru.ixvelin.union.identify.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZebraErrorsObserver(
    private val fragment: IdentifyComposeFragment,
) {
    suspend fun observe() {
        fragment.readerManager.zebraErrors.collect {
            withContext(Dispatchers.Main) {
                fragment.showToast(it)
            }
        }
    }
}

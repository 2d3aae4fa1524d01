/*
 * Forwards each EPC from the reader manager's write flow to the fragment as an OnWriteEpcHandled
 * intent.
 */
package ru.ixvelin.union.quickMark.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal class WriteEpcObserver(private val fragment: QuickMarkComposeFragment) {
    suspend fun run() {
        fragment.readerManager.writeEpcFlow.collect { epc ->
            withContext(Dispatchers.Main) {
                fragment.accept(QuickMarkStore.Intent.OnWriteEpcHandled(epc))
            }
        }
    }
}

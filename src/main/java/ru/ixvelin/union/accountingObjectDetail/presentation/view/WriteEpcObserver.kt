/*
 * Collects results from the reader manager's EPC write flow and passes each one unchanged to the
 * fragment's store as a handled-write intent on the main thread.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore

/**
 * Подписка на результат записи EPC: [AccountingObjectDetailStore.Intent.OnWriteEpcHandled].
 */
internal class WriteEpcObserver(
    private val fragment: AccountingObjectDetailComposeFragment
) {
    suspend operator fun invoke() {
        // Collection is sequential: the next result waits until the previous dispatch on the main
        // thread has finished.
        fragment.readerManager.writeEpcFlow.collect { result ->
            withContext(Dispatchers.Main) {
                fragment.accept(AccountingObjectDetailStore.Intent.OnWriteEpcHandled(result))
            }
        }
    }
}

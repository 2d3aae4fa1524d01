/*
 * Looks up one accounting object by barcode for quick marking, away from the main thread.
 */
package ru.ixvelin.union.quickMark.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

class QuickMarkInteractor(
    private val accountingObjectRepository: AccountingObjectRepository
) {

    /**
     * Runs the repository call on the IO dispatcher with media left out, and passes the
     * repository's nullable result back unchanged.
     */
    suspend fun getAOByBarcode(barcode: String): AccountingObjectDomain? = withContext(
        Dispatchers.IO
    ) {
        return@withContext accountingObjectRepository.getAccountingObjectsByBarcode(
            barcode = barcode,
            withMedia = false
        )
    }
}

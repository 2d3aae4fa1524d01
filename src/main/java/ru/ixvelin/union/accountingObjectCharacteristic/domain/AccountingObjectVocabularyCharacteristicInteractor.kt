/*
 * Runs the repository's vocabulary characteristic lookup on the IO dispatcher, so callers can
 * suspend on it without blocking their own thread.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext

class AccountingObjectVocabularyCharacteristicInteractor(
    private val repository: AccountingObjectVocabularyCharacteristicRepository,
    private val coreDispatchers: CoreDispatchers
) {
    suspend fun getVocabularyCharacteristics(
        vocabularyCharacteristicId: String,
        searchQuery: String = "",
        offset: Long? = null,
        limit: Long? = null
    ) = withContext(coreDispatchers.io) {
        // Arguments are reordered to fit the repository, which takes the query before the id; an
        // empty query is passed rather than null.
        repository.getAccountingObjectVocabularyCharacteristics(
            searchQuery,
            vocabularyCharacteristicId,
            offset,
            limit
        )
    }
}

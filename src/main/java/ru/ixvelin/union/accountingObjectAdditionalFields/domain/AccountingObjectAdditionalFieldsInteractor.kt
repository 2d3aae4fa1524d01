/*
 * Loads additional fields of accounting objects through the repository, running the suspend lookup
 * on the io dispatcher from CoreDispatchers.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext

class AccountingObjectAdditionalFieldsInteractor(
    private val repository: AccountingObjectAdditionalFieldsRepository,
    private val coreDispatchers: CoreDispatchers
){

    suspend fun getAdditionalFields(
        vocabularyAdditionalFieldId: String?,
        searchQuery: String? = "",
        offset: Long? = null,
        limit: Long? = null
    ): List<AccountingObjectAdditionalFieldsDomain> {
        return withContext(coreDispatchers.io) {
            // Arguments go by position in the repository's order, so the search query comes first;
            // an omitted query arrives as an empty string rather than null.
            repository.getAccountingObjectAdditionalFields(
                searchQuery,
                vocabularyAdditionalFieldId,
                offset,
                limit
            )
        }
    }
}

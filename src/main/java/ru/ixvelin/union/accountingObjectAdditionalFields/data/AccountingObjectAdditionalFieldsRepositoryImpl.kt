/*
 * Loads vocabulary values for an additional field from the sync API and maps each result to the
 * domain model. The online-mode flag is passed with every request.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.data

import com.example.union_sync_api.data.AccountingObjectAdditionalFieldsSyncApi
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase

class AccountingObjectAdditionalFieldsRepositoryImpl internal constructor(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val additionalFieldsSyncApi: AccountingObjectAdditionalFieldsSyncApi
) : AccountingObjectAdditionalFieldsRepository {
    /**
     * searchQuery, offset and limit are passed through unchanged and may be null.
     */
    override suspend fun getAccountingObjectAdditionalFields(
        searchQuery: String?,
        vocabularyAdditionalFieldId: String?,
        offset: Long?,
        limit: Long?
    ): List<AccountingObjectAdditionalFieldsDomain> {

        // A null vocabularyAdditionalFieldId is sent as an empty string. Online mode is read on
        // every call, so a mode switch affects the next request.
        return additionalFieldsSyncApi.getVocabularyAdditionalFieldValues(
            searchQuery, vocabularyAdditionalFieldId.orEmpty(), offset, limit,
            isOnlineModeUseCase.execute()
        ).map { it.toDomain() }
    }
}

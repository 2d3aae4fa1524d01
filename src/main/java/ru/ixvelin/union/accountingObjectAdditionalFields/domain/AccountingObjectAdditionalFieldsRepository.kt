/*
 * Contract for loading additional fields filtered by a vocabulary additional field id, an optional
 * search query, and optional offset and limit.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.domain

interface AccountingObjectAdditionalFieldsRepository {

    suspend fun getAccountingObjectAdditionalFields(
        searchQuery: String? = null,
        vocabularyAdditionalFieldId: String?,
        offset: Long? = null,
        limit: Long? = null,
    ): List<AccountingObjectAdditionalFieldsDomain>
}

/*
 * Declares a suspending, searchable, pageable source of vocabulary characteristic entries.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.domain

interface AccountingObjectVocabularyCharacteristicRepository {
    /**
     * Because the optional searchQuery comes before the required id, callers who skip it must use
     * named arguments.
     */
    suspend fun getAccountingObjectVocabularyCharacteristics(
        searchQuery: String? = null,
        vocabularyCharacteristicId: String,
        offset: Long? = null,
        limit: Long? = null
    ): List<AccountingObjectVocabularyCharacteristicDomain>
}

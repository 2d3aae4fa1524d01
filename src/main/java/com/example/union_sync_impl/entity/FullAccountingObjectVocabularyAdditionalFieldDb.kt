/*
 * Bundles an accounting-object vocabulary additional field with its name and value entities,
 * either of which may be null.
 */
package com.example.union_sync_impl.entity

class FullAccountingObjectVocabularyAdditionalFieldDb(
    val accountingObjectVocabularyAdditionalFieldDb: AccountingObjectVocabularyAdditionalFieldDb,
    val name: VocabularyAdditionalFieldDb?,
    val value: VocabularyAdditionalFieldValueDb?
)

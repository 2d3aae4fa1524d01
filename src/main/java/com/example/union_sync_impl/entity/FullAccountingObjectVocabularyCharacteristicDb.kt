/*
 * Bundles an accounting-object vocabulary characteristic with its name and value entities, either
 * of which may be null.
 */
package com.example.union_sync_impl.entity

class FullAccountingObjectVocabularyCharacteristicDb(
    val accountingObjectVocabularyCharacteristicDb: AccountingObjectVocabularyCharacteristicsDb,
    val name: VocabularyCharacteristicDb?,
    val value: VocabularyCharacteristicValueDb?
)

/*
 * Bundles an accounting-object simple characteristic with its name entity, which may be null.
 */
package com.example.union_sync_impl.entity

class FullAccountingObjectSimpleCharacteristicDb(
    val accountingObjectSimpleCharacteristicDb: AccountingObjectSimpleCharacteristicsDb,
    val name: SimpleCharacteristicDb?
)

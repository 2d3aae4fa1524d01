/*
 * Bundles an accounting-object simple additional field with its name entity, which may be null.
 */
package com.example.union_sync_impl.entity

class FullAccountingObjectSimpleAdditionalFieldDb(
    val accountingObjectSimpleAdditionalFieldDb: AccountingObjectSimpleAdditionalFieldDb,
    val name: SimpleAdditionalFieldDb?
)

package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The value of a simple characteristic on an accounting object.
 */
@Entity(tableName = "accountingObjectsSimpleCharacteristicValue")
class AccountingObjectSimpleCharacteristicsDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    override var catalogItemName: String,
    val value: String?,
    val simpleCharacteristicId: String?,
    val accountingObjectId: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)

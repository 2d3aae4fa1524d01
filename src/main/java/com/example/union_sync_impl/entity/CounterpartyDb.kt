package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * A counterparty of the company.
 */
@Entity(tableName = "counterparty")
class CounterpartyDb(
    id: String,
    cancel: Boolean?,
    override var catalogItemName: String,
    val name: String?,
    val actualAddress: String?,
    val legalAddress: String?,
    val inn: String?,
    val kpp: String?,
    val code: String?,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)

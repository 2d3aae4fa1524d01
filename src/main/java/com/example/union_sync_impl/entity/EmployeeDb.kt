package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * An employee, shown by catalogItemName.
 */
@Entity(tableName = "employees")
class EmployeeDb(
    id: String,
    cancel: Boolean?,
    override var catalogItemName: String,
    val firstname: String?,
    val lastname: String?,
    val patronymic: String?,
    val structuralId: String?,
    val number: String?,
    val nfc: String?,
    val statusId: String?,
    val post: String?,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)

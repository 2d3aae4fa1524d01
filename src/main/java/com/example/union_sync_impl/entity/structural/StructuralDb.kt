package com.example.union_sync_impl.entity.structural

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * A structural unit of the company; parentId builds the tree.
 */
@Entity(tableName = "structural")
class StructuralDb(
    id: String,
    cancel: Boolean?,
    override var catalogItemName: String,
    val parentId: String?,
    val name: String,
    val balanceUnitId: String?,
    val branch: Boolean?,
    val fullCode: String?,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)

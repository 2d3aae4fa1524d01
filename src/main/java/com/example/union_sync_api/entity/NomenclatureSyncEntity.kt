package com.example.union_sync_api.entity

/**
 * A nomenclature (a kind of goods), picked by its code.
 */
data class NomenclatureSyncEntity(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String?,
    val barcode: String?,
    val nomenclatureGroupId: String?,
    val cancel: Boolean? = false,
    val userUpdated: String? = null,
    val userInserted: String? = null,
    val dateInsert: Long? = null,
    val updateDate: Long? = null,
)

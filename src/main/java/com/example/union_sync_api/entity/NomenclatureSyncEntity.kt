package com.example.union_sync_api.entity

data class NomenclatureSyncEntity(
    val id: String,
    val catalogItemName: String,
    val number: String,
    val nomenclatureGroupId: String?,
    val name: String,
    val barcode: String?,
    val code: String?,
    val userUpdated: String?,
    val userInserted: String?,
    val dateInsert: Long?,
    val updateDate: Long?,
    val cancel: Boolean?
)

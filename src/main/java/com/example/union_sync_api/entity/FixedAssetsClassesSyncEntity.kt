package com.example.union_sync_api.entity

/**
Справочник внеоборотных активов
 */
data class FixedAssetsClassesSyncEntity(
    val id: String,
    val deleted: Boolean,
    val dateInsert: Long?,
    val dateUpdate: Long?,
    val version: Int,
    val catalogItemName: String?,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val name: String?,
    val cancel: Boolean?
)

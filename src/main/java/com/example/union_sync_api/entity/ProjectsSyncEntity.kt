package com.example.union_sync_api.entity

//проекты
data class ProjectsSyncEntity(
    val id: String,
    val dateInsert: Long?,
    val dateUpdate: Long?,
    val catalogItemName: String,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val name: String?,
    val cancel:Boolean?
)

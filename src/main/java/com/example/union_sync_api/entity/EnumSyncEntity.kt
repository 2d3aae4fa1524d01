package com.example.union_sync_api.entity

/**
 * One value of a server reference list (a status, base, type or category).
 */
data class EnumSyncEntity(
    val id: String,
    val name: String,
    val enumType: EnumType,
)

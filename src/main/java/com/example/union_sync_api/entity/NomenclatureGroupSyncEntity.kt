/*
 * Plain class, not data: equality is by reference, and every argument, nullable ones included,
 * must be passed since none has a default.
 */
package com.example.union_sync_api.entity

class NomenclatureGroupSyncEntity(
    val id: String,
    val name: String,
    val code: String?,
    val catalogItemName: String,
    val userUpdated: String?,
    val userInserted: String?,
    val dateInsert: Long?,
    val updateDate: Long?,
    val cancel: Boolean?,
)

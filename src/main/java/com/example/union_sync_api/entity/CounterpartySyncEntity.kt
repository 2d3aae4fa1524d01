/*
 * A counterparty as the sync carries it: names, code, addresses, kpp and inn, insert and update
 * users and times, and a cancel flag.
 */
package com.example.union_sync_api.entity

data class CounterpartySyncEntity(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String?,
    val actualAddress: String?,
    val legalAddress: String?,
    val kpp: String?,
    val inn: String?,
    val userUpdated: String?,
    val userInserted: String?,
    val dateInsert: Long?,
    val updateDate: Long?,
    val cancel: Boolean?
)

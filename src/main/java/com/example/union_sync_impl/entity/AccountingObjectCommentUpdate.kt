/*
 * Carries a new comment for one accounting object, with its update time.
 */
package com.example.union_sync_impl.entity

data class AccountingObjectCommentUpdate(
    val id: String,
    val comment: String?,
    val updateDate: Long = System.currentTimeMillis()
)

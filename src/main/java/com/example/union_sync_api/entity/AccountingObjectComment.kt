/*
 * Pairs an accounting object id with its optional comment text.
 */
package com.example.union_sync_api.entity

data class AccountingObjectComment(
    val id: String,
    val comment: String?)

/*
 * Pairs a record id with a label type id as an immutable value.
 */
package com.example.union_sync_api.entity

data class LabelType(
    val id: String,
    val labelTypeId: String
)

/*
 * Carries a new label type for one accounting object, with its update time.
 */
package com.example.union_sync_impl.entity

class AccountingObjectLabelTypeUpdate(
    val id: String,
    val labelTypeId: String,
    val updateDate: Long = System.currentTimeMillis()
)

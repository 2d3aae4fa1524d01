/*
 * Carries an image id and main-image flag; updateDate defaults to the current time in milliseconds
 * at construction.
 */
package com.example.union_sync_impl.entity

data class UpdateAccountingObjectImageMain(
    val isMainImage: Boolean,
    val id: String,
    val updateDate: Long = System.currentTimeMillis()
)

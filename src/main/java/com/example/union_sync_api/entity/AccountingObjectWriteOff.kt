/*
 * Pairs an id with a write-off flag; data-class equality compares both fields.
 */
package com.example.union_sync_api.entity

data class AccountingObjectWriteOff(
	val id: String,
	val forWriteOff: Boolean,
)

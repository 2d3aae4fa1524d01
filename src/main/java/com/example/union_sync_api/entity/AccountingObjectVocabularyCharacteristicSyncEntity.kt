/*
 * Links an accounting object to a characteristic value. It is a plain class, so instances compare
 * by identity.
 */
package com.example.union_sync_api.entity

class AccountingObjectVocabularyCharacteristicSyncEntity (
	val id: String? = null,
	val catalogItemName: String,
	val characteristicId: String,
	val accountingObjectId: String? = null,
	val characteristicValueId: String?,
)

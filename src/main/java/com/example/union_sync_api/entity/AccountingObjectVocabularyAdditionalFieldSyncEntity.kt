/*
 * Holds one additional-field value link for an accounting object, plus insert and update audit
 * fields. It is a plain class, so instances compare by identity.
 */
package com.example.union_sync_api.entity

class AccountingObjectVocabularyAdditionalFieldSyncEntity (
	val id: String? = null,
	val catalogItemName: String,
	val vocabularyAdditionalFieldId: String,
	val accountingObjectId: String? = null,
	val vocabularyAdditionalFieldValueId: String?,
	val insertDate: Long?,
	val updateDate: Long?,
	val userUpdated: String?,
	val userInserted: String?,
)

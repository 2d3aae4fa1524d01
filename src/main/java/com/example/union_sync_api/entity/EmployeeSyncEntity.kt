package com.example.union_sync_api.entity

/**
 * An employee: a MOL, a user responsible or an executor. fullName is the name the server gives
 * for display.
 */
data class EmployeeSyncEntity(
    val id: String,
    val catalogItemName: String,
    val firstname: String? = null,
    val lastname: String? = null,
    val patronymic: String? = null,
    val number: String? = null,
    val nfc: String? = null,
    val statusId: String? = null,
    val post: String? = null,
    val structuralId: String? = null,
    val cancel: Boolean? = false,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val dateInsert: Long? = null,
    val updateDate: Long? = null,
) {
    val fullName: String get() = catalogItemName
}

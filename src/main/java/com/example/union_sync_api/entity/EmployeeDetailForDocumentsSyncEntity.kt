/*
 * Holds one employee record with optional structural and balance-unit links, plus a display name
 * built from the name parts.
 */
package com.example.union_sync_api.entity

data class EmployeeDetailForDocumentsSyncEntity(
    val id: String,
    val catalogItemName: String?,
    val firstname: String?,
    val lastname: String?,
    val patronymic: String?,
    val number: String?,
    val nfc: String?,
    val statusId: String?,
    val post: String?,
    val userUpdated: String?,
    val userInserted: String?,
    val dateInsert: Long?,
    val updateDate: Long?,
    val cancel: Boolean?,
    val structuralId: String?,
    val structural: StructuralSyncEntity?,
    val balanceUnitId: String?,
    val balanceUnit: BalanceUnitSyncEntity?,
) {

    /**
     * Null parts become empty but both separating spaces stay, so lastname "A", firstname null and
     * patronymic " B " yield "A  B".
     */
    val fullName: String
        get() = (lastname?.trim() ?: "") + " " +
                (firstname?.trim() ?: "") + " " +
                (patronymic?.trim() ?: "")

}

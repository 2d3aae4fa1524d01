/*
 * Holds one accounting object's entry in an inspection, with its status, comment and indicator
 * counts; id and inspectionId may be null.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionAccountingObjectRecordDomain(
    val id: String?,
    val deleted: Boolean = false,
    val version: Int? = null,
    val inspectionId: String? = null,
    val accountingObjectId: String,
    val name: String,
    val inventoryNumber: String?,
    val factoryNumber: String?,
    val statusId: String?,
    val statusName: String?,
    val comment: String = "",
    val indicatorsCount: Long = 0,
    val filledIndicatorsCount: Long = 0,
    val barcodeValue: String? = null,
    val rfidValue: String? = null,
) {
    /**
     * True only when statusId is exactly VERIFIED.
     */
    val isVerified: Boolean
        get() = statusId == "VERIFIED"
}

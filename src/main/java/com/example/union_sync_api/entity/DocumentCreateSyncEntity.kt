package com.example.union_sync_api.entity

/**
 * A new document (or transit) made on the terminal: its parties, places and objects.
 */
data class DocumentCreateSyncEntity(
    val documentType: String,
    val documentStatus: String,
    val documentStatusId: String? = null,
    val accountingObjectsId: List<String> = emptyList(),
    val molId: String? = null,
    val exploitingId: String? = null,
    val userResponsibleId: String? = null,
    val filterLocationFromId: String? = null,
    val filterLocationToId: String? = null,
    val filterStructuralFromId: String? = null,
    val filterStructuralToId: String? = null,
    val balanceUnitFromId: String? = null,
    val balanceUnitToId: String? = null,
    val plantFromUnitId: String? = null,
    val plantToUnitId: String? = null,
    val storeFromId: String? = null,
    val storeToId: String? = null,
    val projectId: String? = null,
    val counterpartyId: String? = null,
    val actionBaseId: String? = null,
    val operationMode: String? = null,
    val returnSideId: String? = null,
    val number: String? = null,
    val completionDate: Long? = null,
    val plannedReturnDate: Long? = null,
    val userId: String? = null,
    val userIdUpdate: String? = null,
    val vehicleId: String? = null,
    val vehicleLocation: String? = null,
)

/*
 * Maps one DocumentDomain into the two sync entities, one for updating an existing document and
 * one for creating a new one. Each target field is chosen by a when on documentType, and then read
 * out of params through a helper keyed by a ManualType. Document types without a branch mostly get
 * null for that field. Both mappers share getReturnSideId and the rule that a COMPLETED status
 * stamps the current time. The two mappers pick the same keys for most fields but differ in a few
 * branches, so a change to one does not carry over to the other.
 */
package ru.ixvelin.union.documents.domain.entity

import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import ru.ixvelin.union.documentCreate.presentation.store.ReturnDirection
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getActionBaseId
import ru.ixvelin.union.manual.getBalanceUnit
import ru.ixvelin.union.manual.getExploitingId
import ru.ixvelin.union.manual.getFilterLocationLastId
import ru.ixvelin.union.manual.getFilterStructuralLastId
import ru.ixvelin.union.manual.getMolId
import ru.ixvelin.union.manual.getMolReceivingId
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.getPlannedReturnDate
import ru.ixvelin.union.manual.getPlantId
import ru.ixvelin.union.manual.getProjectId
import ru.ixvelin.union.manual.getStore
import ru.ixvelin.union.manual.getVehicleId
import ru.ixvelin.union.manual.getVehicleLocationId

/**
 * Builds the update entity. A null id becomes an empty documentId. dateUpdate is
 * System.currentTimeMillis() when the status is COMPLETED and completionDate otherwise, so each
 * mapping of a completed document produces a fresh time. accountingObjectsId keeps the order of
 * accountingObjects, and an empty list stays empty. returnSideId is non-null only for RETURN.
 * transitType, transitDestination, sendingCode and isNoteRead are filled only here.
 */
internal fun DocumentDomain.toUpdateSyncEntity() =
    DocumentUpdateSyncEntity(
        documentId = id ?: "",
        molId = when (documentType) {
            // Each type reads its MOL from a different key: GIVE from GIVE_MOL, TRANSIT from
            // RESPONSIBLE, and the relocations from MOL_IN_STRUCTURAL. RETURN and ALL fall to
            // null.
            DocumentTypeDomain.GIVE -> getParamId(params, ManualType.GIVE_MOL)
            DocumentTypeDomain.TRANSIT -> getParamId(params, ManualType.RESPONSIBLE)
            DocumentTypeDomain.RELOCATION_BY_MOL -> getParamId(params, ManualType.MOL_IN_STRUCTURAL)
            DocumentTypeDomain.RELOCATION_BY_LOCATION -> getParamId(params, ManualType.MOL_IN_STRUCTURAL)
            // RELOCATION reads the same MOL_IN_STRUCTURAL key as the two branches above, but
            // through getMolId instead of getParamId.
            DocumentTypeDomain.RELOCATION -> getMolId(params, ManualType.MOL_IN_STRUCTURAL)
            else -> null
        },
        exploitingId = when (documentType) {
            // TRANSIT takes its exploiting id from the RECIPIENT entry, not from EXPLOITING.
            DocumentTypeDomain.TRANSIT -> getParamId(params, ManualType.RECIPIENT)
            DocumentTypeDomain.RETURN -> getParamId(params, ManualType.EXPLOITING)
            // This ALL branch exists only in the update mapper, and it goes through
            // getExploitingId. For the same ALL document, toCreateSyncEntity returns a null
            // exploitingId.
            DocumentTypeDomain.ALL -> getExploitingId(params, ManualType.EXPLOITING)
            else -> null
        },
        documentType = documentType.name,
        accountingObjectsId = accountingObjects.map { it.id },
        filterLocationToId = when (documentType) {
            // The destination location key depends on the type. TRANSIT reads FINAL_DESTINATION,
            // RETURN reads LOCATION_RETURN, and both RELOCATION variants with a location read
            // RELOCATION_LOCATION_TO. RELOCATION_BY_MOL gets null.
            DocumentTypeDomain.GIVE -> getFilterLocationLastId(params, ManualType.LOCATION_TO)
            DocumentTypeDomain.TRANSIT -> getFilterLocationLastId(params, ManualType.FINAL_DESTINATION)
            DocumentTypeDomain.RELOCATION -> getFilterLocationLastId(params, ManualType.RELOCATION_LOCATION_TO)
            DocumentTypeDomain.RELOCATION_BY_LOCATION -> getFilterLocationLastId(params, ManualType.RELOCATION_LOCATION_TO)
            DocumentTypeDomain.RETURN -> getFilterLocationLastId(params, ManualType.LOCATION_RETURN)
            else -> null
        },
        filterLocationFromId = when (documentType) {
            // All four listed types share the LOCATION_FROM key. RELOCATION_BY_MOL and
            // RELOCATION_BY_LOCATION get no source location.
            DocumentTypeDomain.GIVE -> getFilterLocationLastId(params, ManualType.LOCATION_FROM)
            DocumentTypeDomain.TRANSIT -> getFilterLocationLastId(params, ManualType.LOCATION_FROM)
            DocumentTypeDomain.RELOCATION -> getFilterLocationLastId(params, ManualType.LOCATION_FROM)
            DocumentTypeDomain.RETURN -> getFilterLocationLastId(params, ManualType.LOCATION_FROM)
            else -> null
        },
        actionBaseId = getActionBaseId(params),
        creationDate = creationDate,
        dateUpdate = if (documentStatus == DocumentStatus.COMPLETED) System.currentTimeMillis() else completionDate,
        plannedReturnDate = when (documentType) {
            // Only GIVE carries a planned return date; every other type sends null.
            DocumentTypeDomain.GIVE -> getPlannedReturnDate(params)
            else -> null
        },
        documentStatus = documentStatus.name,
        documentStatusId = documentStatusId,
        number = number,
        userId = userInserted,
        userIdUpdate = userUpdated,
        filterStructuralToId = when (documentType) {
            // GIVE and RETURN share STRUCTURAL_TO, while TRANSIT and RELOCATION share
            // RELOCATION_STRUCTURAL_MOL_TO. Both relocation-by variants get null here even though
            // they have a source structural below.
            DocumentTypeDomain.GIVE -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_TO)
            DocumentTypeDomain.TRANSIT -> getFilterStructuralLastId(params, ManualType.RELOCATION_STRUCTURAL_MOL_TO)
            DocumentTypeDomain.RELOCATION -> getFilterStructuralLastId(params, ManualType.RELOCATION_STRUCTURAL_MOL_TO)
            DocumentTypeDomain.RETURN -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_TO)
            else -> null
        },
        filterStructuralFromId = when (documentType) {

            // RETURN reads its source from STRUCTURAL_EXPLOITING_FROM and GIVE from
            // GIVE_STRUCTURAL_FROM. The remaining four listed types share STRUCTURAL_FROM. Branch
            // order does not matter, because each branch matches one enum value.
            DocumentTypeDomain.GIVE -> getFilterStructuralLastId(params, ManualType.GIVE_STRUCTURAL_FROM)
            DocumentTypeDomain.RETURN -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_EXPLOITING_FROM)
            DocumentTypeDomain.RELOCATION -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_FROM)
            DocumentTypeDomain.TRANSIT -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_FROM)
            DocumentTypeDomain.RELOCATION_BY_MOL -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_FROM)
            DocumentTypeDomain.RELOCATION_BY_LOCATION -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_FROM)
            else -> null
        },
        balanceUnitFromId = when (documentType) {
            // The else branch reads BALANCE_UNIT_FROM, so this field is never null just because of
            // the type. For example, ALL, RELOCATION and RETURN all read BALANCE_UNIT_FROM here,
            // while the create mapper returns null for ALL.
            DocumentTypeDomain.GIVE -> getParamId(params, ManualType.BALANCE_UNIT_FROM)
            // Relocation by location or by MOL takes the source balance unit from the ORGANIZATION
            // entry.
            DocumentTypeDomain.RELOCATION_BY_LOCATION -> getParamId(params, ManualType.ORGANIZATION)
            DocumentTypeDomain.RELOCATION_BY_MOL -> getParamId(params, ManualType.ORGANIZATION)
            DocumentTypeDomain.TRANSIT -> getParamId(params, ManualType.BALANCE_UNIT_FROM)
            else -> getParamId(params, ManualType.BALANCE_UNIT_FROM)
        },
        balanceUnitToId = when (documentType) {
            // GIVE, TRANSIT and RETURN read BALANCE_UNIT through getParamId. RELOCATION instead
            // reads BALANCE_UNIT_TO through getBalanceUnit.
            DocumentTypeDomain.GIVE -> getParamId(params, ManualType.BALANCE_UNIT)
            DocumentTypeDomain.TRANSIT -> getParamId(params, ManualType.BALANCE_UNIT)
            DocumentTypeDomain.RETURN -> getParamId(params, ManualType.BALANCE_UNIT)
            DocumentTypeDomain.RELOCATION -> getBalanceUnit(params, ManualType.BALANCE_UNIT_TO)
            else -> null
        },
        userResponsibleId = when (documentType) {
            // The responsible user key differs per type: RECIPIENT for GIVE, ACCEPT for RETURN,
            // and MOL_RECEIVING for the transit and relocation types.
            DocumentTypeDomain.GIVE -> getParamId(params, ManualType.RECIPIENT)
            // TRANSIT reads MOL_RECEIVING through getParamId here, while the create mapper reads
            // it through getMolReceivingId.
            DocumentTypeDomain.TRANSIT -> getParamId(params, ManualType.MOL_RECEIVING)
            DocumentTypeDomain.RETURN -> getParamId(params, ManualType.ACCEPT)
            DocumentTypeDomain.RELOCATION -> getMolReceivingId(params, ManualType.MOL_RECEIVING)
            DocumentTypeDomain.RELOCATION_BY_MOL -> getParamId(params, ManualType.MOL_RECEIVING)
            else -> null
        },
        plantFromId = when (documentType) {
            // Plants are filled only for RELOCATION and TRANSIT, on both the source and target
            // side.
            DocumentTypeDomain.RELOCATION -> getPlantId(params, ManualType.PLANT_FROM)
            DocumentTypeDomain.TRANSIT -> getPlantId(params, ManualType.PLANT_FROM)
            else -> null
        },
        operationMode = operationMode?.name,
        returnSideId = getReturnSideId(documentType, returnDirection),
        counterpartyId = getParamId(params, ManualType.COUNTERPARTY),
        plantToId = when (documentType) {
            // The target plant key is PLANT_UNIT_TO for both types. counterpartyId above and
            // projectId below are read for every document type, with no type switch.
            DocumentTypeDomain.RELOCATION -> getPlantId(params, ManualType.PLANT_UNIT_TO)
            DocumentTypeDomain.TRANSIT -> getPlantId(params, ManualType.PLANT_UNIT_TO)
            else -> null
        },
        storeToId = when (documentType) {
            // Stores are filled only for RELOCATION; STORE_TO and STORE_FROM are read with the
            // same getStore helper.
            DocumentTypeDomain.RELOCATION -> getStore(params, ManualType.STORE_TO)
            else -> null
        },
        storeFromId = when (documentType) {
            DocumentTypeDomain.RELOCATION -> getStore(params, ManualType.STORE_FROM)
            else -> null
        },
        projectId = getProjectId(params, ManualType.PROJECT),
        vehicleId = when (documentType) {
            // The vehicle id and vehicle location are filled only for TRANSIT documents.
            DocumentTypeDomain.TRANSIT -> getVehicleId(params)
            else -> null
        },
        vehicleLocation = when (documentType) {
            // Every non-TRANSIT type sends a null vehicle location, whatever params holds.
            DocumentTypeDomain.TRANSIT -> getVehicleLocationId(params)
            else -> null
        },
        transitType = transitType?.name,
        transitDestination = transitDestination,
        sendingCode = sendingCode,
        isNoteRead = viewed,
    )

/**
 * Builds the create entity. It has no documentId and no transit type, destination, sending code or
 * read flag. completionDate follows the same COMPLETED rule as dateUpdate in the update mapper.
 * Most field choices repeat toCreateSyncEntity's sibling. The differences are in
 * balanceUnitFromId, exploitingId, userResponsibleId and balanceUnitToId, and a change to a key
 * mapping has to be made in both functions.
 */
internal fun DocumentDomain.toCreateSyncEntity() =
    DocumentCreateSyncEntity(
        plantFromUnitId = when (documentType) {
            // The field is named plantFromUnitId here but maps the same PLANT_FROM key as
            // plantFromId in the update entity.
            DocumentTypeDomain.RELOCATION -> getPlantId(params, ManualType.PLANT_FROM)
            DocumentTypeDomain.TRANSIT -> getPlantId(params, ManualType.PLANT_FROM)
            else -> null
        },
        balanceUnitFromId = when (documentType) {
            // Unlike the update mapper, every type is listed explicitly and the else branch is
            // null. For example, an ALL document gets no source balance unit here.
            DocumentTypeDomain.GIVE -> getParamId(params, ManualType.BALANCE_UNIT_FROM)
            DocumentTypeDomain.RELOCATION_BY_LOCATION -> getParamId(params, ManualType.ORGANIZATION)
            DocumentTypeDomain.RELOCATION_BY_MOL -> getParamId(params, ManualType.ORGANIZATION)
            DocumentTypeDomain.TRANSIT -> getParamId(params, ManualType.BALANCE_UNIT_FROM)
            DocumentTypeDomain.RELOCATION -> getParamId(params, ManualType.BALANCE_UNIT_FROM)
            DocumentTypeDomain.RETURN -> getParamId(params, ManualType.BALANCE_UNIT_FROM)
            else -> null
        },
        filterLocationFromId = when (documentType) {
            // These source location choices are the same as in the update mapper: four types read
            // LOCATION_FROM and the relocation-by variants get null.
            DocumentTypeDomain.GIVE -> getFilterLocationLastId(params, ManualType.LOCATION_FROM)
            DocumentTypeDomain.TRANSIT -> getFilterLocationLastId(params, ManualType.LOCATION_FROM)
            DocumentTypeDomain.RELOCATION -> getFilterLocationLastId(params, ManualType.LOCATION_FROM)
            DocumentTypeDomain.RETURN -> getFilterLocationLastId(params, ManualType.LOCATION_FROM)
            else -> null
        },
        molId = when (documentType) {
            // These MOL choices match the update mapper, including RELOCATION going through
            // getMolId.
            DocumentTypeDomain.GIVE -> getParamId(params, ManualType.GIVE_MOL)
            DocumentTypeDomain.TRANSIT -> getParamId(params, ManualType.RESPONSIBLE)
            DocumentTypeDomain.RELOCATION_BY_MOL -> getParamId(params, ManualType.MOL_IN_STRUCTURAL)
            DocumentTypeDomain.RELOCATION_BY_LOCATION -> getParamId(params, ManualType.MOL_IN_STRUCTURAL)
            DocumentTypeDomain.RELOCATION -> getMolId(params, ManualType.MOL_IN_STRUCTURAL)
            else -> null
        },
        documentType = documentType.name,
        filterLocationToId = when (documentType) {
            // These destination location choices match the update mapper, with RELOCATION_BY_MOL
            // left null.
            DocumentTypeDomain.GIVE -> getFilterLocationLastId(params, ManualType.LOCATION_TO)
            DocumentTypeDomain.TRANSIT -> getFilterLocationLastId(params, ManualType.FINAL_DESTINATION)
            DocumentTypeDomain.RELOCATION -> getFilterLocationLastId(params, ManualType.RELOCATION_LOCATION_TO)
            DocumentTypeDomain.RELOCATION_BY_LOCATION -> getFilterLocationLastId(params, ManualType.RELOCATION_LOCATION_TO)
            DocumentTypeDomain.RETURN -> getFilterLocationLastId(params, ManualType.LOCATION_RETURN)
            else -> null
        },
        actionBaseId = getActionBaseId(params),
        accountingObjectsId = accountingObjects.map { it.id },
        number = number,
        userId = userInserted,
        userIdUpdate = userUpdated,
        filterStructuralFromId = when (documentType) {
            // These are the same keys as filterStructuralFromId in the update mapper, listed in a
            // different order.
            DocumentTypeDomain.GIVE -> getFilterStructuralLastId(params, ManualType.GIVE_STRUCTURAL_FROM)
            DocumentTypeDomain.TRANSIT -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_FROM)
            DocumentTypeDomain.RELOCATION -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_FROM)
            DocumentTypeDomain.RETURN -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_EXPLOITING_FROM)
            DocumentTypeDomain.RELOCATION_BY_MOL -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_FROM)
            DocumentTypeDomain.RELOCATION_BY_LOCATION -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_FROM)
            else -> null
        },
        filterStructuralToId = when (documentType) {
            // Only four types get a target structural. RELOCATION_BY_MOL and
            // RELOCATION_BY_LOCATION stay null, as in the update mapper.
            DocumentTypeDomain.GIVE -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_TO)
            DocumentTypeDomain.TRANSIT -> getFilterStructuralLastId(params, ManualType.RELOCATION_STRUCTURAL_MOL_TO)
            DocumentTypeDomain.RELOCATION -> getFilterStructuralLastId(params, ManualType.RELOCATION_STRUCTURAL_MOL_TO)
            DocumentTypeDomain.RETURN -> getFilterStructuralLastId(params, ManualType.STRUCTURAL_TO)
            else -> null
        },
        userResponsibleId = when (documentType) {
            // TRANSIT reads MOL_RECEIVING through getMolReceivingId here, whereas the update
            // mapper uses getParamId for TRANSIT.
            DocumentTypeDomain.TRANSIT -> getMolReceivingId(params, ManualType.MOL_RECEIVING)
            DocumentTypeDomain.GIVE -> getParamId(params, ManualType.RECIPIENT)
            DocumentTypeDomain.RETURN -> getParamId(params, ManualType.ACCEPT)
            DocumentTypeDomain.RELOCATION -> getMolReceivingId(params, ManualType.MOL_RECEIVING)
            DocumentTypeDomain.RELOCATION_BY_MOL -> getParamId(params, ManualType.MOL_RECEIVING)
            else -> null

        },
        documentStatus = documentStatus.name,
        documentStatusId = documentStatusId,
        plannedReturnDate = when (documentType) {
            // As in the update mapper, only GIVE sends a planned return date.
            DocumentTypeDomain.GIVE -> getPlannedReturnDate(params)
            else -> null
        },
        exploitingId = when (documentType) {
            // There is no ALL branch here, so only TRANSIT (from RECIPIENT) and RETURN (from
            // EXPLOITING) carry an exploiting id.
            DocumentTypeDomain.TRANSIT -> getParamId(params, ManualType.RECIPIENT)
            DocumentTypeDomain.RETURN -> getParamId(params, ManualType.EXPLOITING)
            else -> null
        },
        balanceUnitToId = when (documentType) {
            DocumentTypeDomain.GIVE -> getParamId(params, ManualType.BALANCE_UNIT)
            // TRANSIT reads BALANCE_UNIT through getBalanceUnit here, while the update mapper uses
            // getParamId for the same key.
            DocumentTypeDomain.TRANSIT -> getBalanceUnit(params, ManualType.BALANCE_UNIT)
            DocumentTypeDomain.RETURN -> getParamId(params, ManualType.BALANCE_UNIT)
            DocumentTypeDomain.RELOCATION -> getBalanceUnit(params, ManualType.BALANCE_UNIT_TO)
            else -> null
        },
        plantToUnitId = when (documentType) {
            // These are the same PLANT_UNIT_TO choices as plantToId in the update mapper.
            DocumentTypeDomain.TRANSIT -> getPlantId(params, ManualType.PLANT_UNIT_TO)
            DocumentTypeDomain.RELOCATION -> getPlantId(params, ManualType.PLANT_UNIT_TO)
            else -> null
        },
        counterpartyId = getParamId(params, ManualType.COUNTERPARTY),
        operationMode = operationMode?.name,
        returnSideId = getReturnSideId(documentType, returnDirection),
        completionDate = if (documentStatus == DocumentStatus.COMPLETED) System.currentTimeMillis() else completionDate,
        storeFromId = when (documentType) {
            // Only RELOCATION sends a source store, read from STORE_FROM.
            DocumentTypeDomain.RELOCATION -> getStore(params, ManualType.STORE_FROM)
            else -> null
        },
        storeToId = when (documentType) {
            // Only RELOCATION sends a target store, read from STORE_TO.
            DocumentTypeDomain.RELOCATION -> getStore(params, ManualType.STORE_TO)
            else -> null
        },
        projectId = getProjectId(params, ManualType.PROJECT),
        vehicleId = when (documentType) {
            // The vehicle is filled only for TRANSIT, the same as in the update mapper.
            DocumentTypeDomain.TRANSIT -> getVehicleId(params)
            else -> null
        },
        vehicleLocation = when (documentType) {
            // The create entity ends at vehicleLocation, so the transit-specific fields set in
            // toUpdateSyncEntity are not part of a created document.
            DocumentTypeDomain.TRANSIT -> getVehicleLocationId(params)
            else -> null
        },
    )

// Only return documents carry a side; a missing direction counts as ACCEPT.
private fun getReturnSideId(documentType: DocumentTypeDomain, returnDirection: ReturnDirection?): String? =
    documentType.takeIf { it == DocumentTypeDomain.RETURN }?.let {
        (returnDirection ?: ReturnDirection.ACCEPT).sideId
    }

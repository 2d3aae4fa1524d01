package ru.ixvelin.union.documents.data.mapper

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.CounterpartySyncEntity
import com.example.union_sync_api.entity.DocumentSyncEntity
import com.example.union_sync_api.entity.DocumentSystemSettingsSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.ProjectsSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_api.entity.TransitSyncEntity
import com.example.union_sync_api.entity.TransitSystemSettingsSyncEntity
import com.example.union_sync_api.entity.VehicleSyncEntity

import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.documentCreate.presentation.store.OperationMode
import ru.ixvelin.union.documentCreate.presentation.store.ReturnDirection
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.location.data.mapper.toLocationDomain
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType.*
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.manual.TimesParamDomain
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.structural.data.mapper.toStructuralDomain
import ru.ixvelin.union.transit.domain.TransitTypeDomain
import ru.ixvelin.union.utils.ifBlankOrNull

/**
 * Maps each document in order with the same cardSettings, so the output has the same size and
 * order as the input, and an empty list yields an empty list. Because the element mapper parses
 * enum names, one record with an unknown status or type throws, and no list is returned at all.
 */
fun List<DocumentSyncEntity>.toDocumentDomain(
    cardSettings: List<CardSettings>
): List<DocumentDomain> = this.map { document ->
    document.toDocumentDomain(cardSettings)
}

/**
 * Builds one DocumentDomain from a synced document. Scalar fields are copied, accounting objects
 * are mapped with cardSettings, and params come from getParams with every related entity passed
 * through unchanged. The operation mode and return direction are derived from the same fallback
 * document type as the documentType field. For example, a record with documentType "" and
 * operationMode equal to ForCounterpartyMode().name gets type GIVE, a ForCounterpartyMode carrying
 * GIVE, the six counterparty give params and a null returnDirection.
 */
fun DocumentSyncEntity.toDocumentDomain(
    cardSettings: List<CardSettings>
): DocumentDomain {
    // The status string falls back to CREATED only when it is empty, so a blank string still
    // reaches valueOf. DocumentStatus.valueOf and DocumentTypeDomain.valueOf throw
    // IllegalArgumentException for any name that is not an enum constant, so one unknown value
    // from sync fails the whole mapping. The documentType field, operationMode, returnDirection and
    // getParams all parse documentType with the same GIVE fallback for a blank value.
    return DocumentDomain(
        id = id,
        number = code,
        documentStatus = DocumentStatus.valueOf(documentStatus.ifEmpty { "CREATED" }),
        documentType = DocumentTypeDomain.valueOf(documentType.ifBlank { "GIVE" }),
        params = getParams(
            mol = mol,
            exploiting = exploiting,
            structuralsTo = structuralToSyncEntities,
            structuralsFrom = structuralFromSyncEntities,
            documentType = documentType.ifBlank { "GIVE" },
            locationFrom = locationFrom,
            locationTo = locationTo,
            balanceUnitFrom = balanceUnitFrom,
            balanceUnitTo = balanceUnitTo,
            molReceiving = molReceiving,
            documentSystemSettings = documentSystemSettings,
            operationMode = operationMode,
            counterparty = counterparty,
            plantTo = plantTo,
            storeTo = storeTo,
            plantFrom = plantFrom,
            storeFrom = storeFrom,
            project = project,
            plannedReturnDate = plannedReturnDate
        ),
        creationDate = creationDate,
        completionDate = completionDate,
        accountingObjects = accountingObjects.toDocumentDomain(cardSettings),
        documentStatusId = documentStatusId,
        userInserted = userInserted,
        userUpdated = userUpdated,
        operationMode = if (operationMode == OperationMode.ForCounterpartyMode().name) {
            // The mode string is compared with the name of a freshly constructed
            // ForCounterpartyMode, and only an exact match picks this branch. The chosen mode
            // object carries the parsed document type.
            OperationMode.ForCounterpartyMode(documentTypeDomain = DocumentTypeDomain.valueOf(documentType.ifBlank { "GIVE" }))
        } else {
            // Every other operationMode value lands here. An unrecognised or misspelt mode string
            // therefore becomes in-organisation mode instead of failing, unlike the status and
            // type parsing.
            OperationMode.InOrganisationMode(documentTypeDomain = DocumentTypeDomain.valueOf(documentType.ifBlank { "GIVE" }))
        },
        returnDirection = getReturnDirection(
            DocumentTypeDomain.valueOf(documentType.ifBlank { "GIVE" }), returnSideId
        ),
        viewed = viewed,
        recordsCount = recordsCount
    )
}

/**
 * Builds a DocumentDomain from a synced transit record, whose type is always TRANSIT.
 * transitSystemSettings defaults to null, and in that case getParamsByTransit marks all twelve
 * params as optional. completionDate, operationMode and returnDirection are not passed, so
 * DocumentDomain's own defaults apply to them, and viewed is always false for transits.
 */
fun TransitSyncEntity.toDocumentDomain(
    transitSystemSettings: TransitSystemSettingsSyncEntity? = null,
    cardSettings: List<CardSettings>
): DocumentDomain {
    // Status and transit type go through ifBlankOrNull and then !!, so a null result from
    // ifBlankOrNull throws NullPointerException. A value that is not an enum constant name throws
    // IllegalArgumentException from valueOf. Nullable sync fields are flattened here: missing
    // accounting objects become an empty list, a missing status id becomes an empty string, and a
    // missing destination flag becomes false.
    return DocumentDomain(
        id = id,
        number = code,
        documentStatus = DocumentStatus.valueOf(transitStatus.ifBlankOrNull { "COMPLETED" }!!),
        documentType = DocumentTypeDomain.TRANSIT,
        params = getParamsByTransit(
            structuralsTo = structuralToSyncEntities,
            structuralsFrom = structuralFromSyncEntities,
            transit = transit,
            responsible = responsible,
            receiving = receiving,
            locationFrom = locationFrom,
            locationTo = locationTo,
            balanceUnitFrom = balanceUnitFrom,
            balanceUnitTo = balanceUnitTo,
            plantFrom = plantFrom,
            plantTo = plantTo,
            vehicle = vehicle,
            transitSystemSettings = transitSystemSettings
        ),
        creationDate = creationDate,
        accountingObjects = accountingObjects?.toDocumentDomain(cardSettings) ?: emptyList(),
        documentStatusId = transitStatusId.orEmpty(),
        transitType = TransitTypeDomain.valueOf(transitType.ifBlankOrNull { "TRANSIT_SENDING" }!!),
        userInserted = userInserted,
        userUpdated = userUpdated,
        transitDestination = destination ?: false,
        sendingCode = sendingCode,
        viewed = false
    )
}

/**
 * Returns a direction only for RETURN documents, built by ReturnDirection.fromSideId from the
 * stored side id. Every other type gets null, even when returnSideId is set.
 */
private fun getReturnDirection(
    documentType: DocumentTypeDomain,
    returnSideId: String?
): ReturnDirection? {
    return if (documentType == DocumentTypeDomain.RETURN) {
        ReturnDirection.fromSideId(returnSideId)
    } else {
        // For example, a GIVE document with returnSideId "1" still gets null here.
        null
    }
}

/**
 * Builds the ordered parameter list for one document type by dispatching to a type-specific
 * builder. Every input except documentType defaults to null, so callers pass only what the type
 * uses. Each builder reads only the arguments it needs: for example, counterparty is ignored for
 * in-organisation GIVE, and project, plantFrom and plantTo are read only by RELOCATION.
 */
fun getParams(
    mol: EmployeeSyncEntity? = null,
    exploiting: EmployeeSyncEntity? = null,
    structuralsTo: List<StructuralSyncEntity>? = null,
    structuralsFrom: List<StructuralSyncEntity>? = null,
    documentType: String,
    locationFrom: List<LocationSyncEntity>? = null,
    locationTo: List<LocationSyncEntity>? = null,
    balanceUnitFrom: BalanceUnitSyncEntity? = null,
    balanceUnitTo: BalanceUnitSyncEntity? = null,
    molReceiving: EmployeeSyncEntity? = null,
    documentSystemSettings: DocumentSystemSettingsSyncEntity? = null,
    operationMode: String? = null,
    counterparty: CounterpartySyncEntity? = null,
    plantTo: PlantSyncEntity? = null,
    storeTo: StoreSyncEntity? = null,
    plantFrom: PlantSyncEntity? = null,
    storeFrom: StoreSyncEntity? = null,
    project: ProjectsSyncEntity? = null,
    plannedReturnDate: Long? = null
): List<ParamDomain> {
    val params = when (DocumentTypeDomain.valueOf(documentType)) {
        DocumentTypeDomain.GIVE -> {
            if (operationMode == OperationMode.ForCounterpartyMode().name) {
                // A counterparty give has no receiving employee, structurals, balance unit or
                // locations. Those arguments are dropped, and the list has six entries ending with
                // the planned return date.
                getParamsByGiveForCounterparty(
                    documentSystemSettings = documentSystemSettings,
                    mol = mol,
                    structuralsFrom = structuralsFrom,
                    balanceUnitFrom = balanceUnitFrom,
                    locationFrom = locationFrom,
                    plannedReturnDate = plannedReturnDate,
                    counterparty = counterparty
                )
            } else {
                // An in-organisation give has nine entries: the giving side, the receiving side
                // and the planned return date. Counterparty is not passed.
                getParamsByGive(
                    documentSystemSettings = documentSystemSettings,
                    mol = mol,
                    structuralsFrom = structuralsFrom,
                    balanceUnitFrom = balanceUnitFrom,
                    locationFrom = locationFrom,
                    molReceiving = molReceiving,
                    structuralsTo = structuralsTo,
                    balanceUnitTo = balanceUnitTo,
                    locationTo = locationTo,
                    plannedReturnDate = plannedReturnDate
                )
            }
        }

        // Example: documentType "RETURN" with operationMode null takes the else branch and yields
        // nine params. With documentSystemSettings null, every one of them has isMandatory false.
        DocumentTypeDomain.RETURN -> {
            if (operationMode == OperationMode.ForCounterpartyMode().name) {
                // A counterparty return keeps only the counterparty and the receiving side, five
                // entries in all. Exploiting and every from-side argument are dropped.
                getParamsByReturnForCounterparty(
                    documentSystemSettings = documentSystemSettings,
                    counterparty = counterparty,
                    molReceiving = molReceiving,
                    structuralsTo = structuralsTo,
                    balanceUnitTo = balanceUnitTo,
                    locationTo = locationTo
                )
            } else {
                // An in-organisation return still includes the counterparty, as its last entry,
                // after the exploiting side and the receiving side.
                getParamsByReturn(
                    documentSystemSettings = documentSystemSettings,
                    counterparty = counterparty,
                    molReceiving = molReceiving,
                    structuralsTo = structuralsTo,
                    balanceUnitTo = balanceUnitTo,
                    locationTo = locationTo,
                    exploiting = exploiting,
                    structuralsFrom = structuralsFrom,
                    balanceUnitFrom = balanceUnitFrom,
                    locationFrom = locationFrom
                )
            }
        }

        // RELOCATION has no mode split and is the only branch that uses plants and project, giving
        // eleven entries.
        DocumentTypeDomain.RELOCATION -> {
            getParamsByRelocation(
                documentSystemSettings = documentSystemSettings,
                mol = mol,
                structuralsFrom = structuralsFrom,
                balanceUnitFrom = balanceUnitFrom,
                plantFrom = plantFrom,
                locationFrom = locationFrom,
                balanceUnitTo = balanceUnitTo,
                plantTo = plantTo,
                molReceiving = molReceiving,
                structuralsTo = structuralsTo,
                locationTo = locationTo,
                project = project
            )
        }

        // Relocation by location keeps the from side and only the target locations, four entries
        // in all.
        DocumentTypeDomain.RELOCATION_BY_LOCATION -> {
            getParamsByRelocationLocation(
                documentSystemSettings = documentSystemSettings,
                mol = mol,
                structuralsFrom = structuralsFrom,
                balanceUnitFrom = balanceUnitFrom,
                locationTo = locationTo
            )
        }

        // Relocation by MOL keeps the from side and only the receiving employee, four entries in
        // all.
        DocumentTypeDomain.RELOCATION_BY_MOL -> {
            getParamsByRelocationMol(
                documentSystemSettings = documentSystemSettings,
                mol = mol,
                structuralsFrom = structuralsFrom,
                balanceUnitFrom = balanceUnitFrom,
                molReceiving = molReceiving
            )
        }

        else -> {
            // Any other type, including TRANSIT, gets an empty list here; transit params come from
            // getParamsByTransit instead.
            listOf()
        }
    }
    return params
}

/**
 * Builds four params for a relocation by MOL. Each single-entity param follows the rule every
 * builder in this file uses: id and cancel are null when the entity is missing, and value is
 * fullName (name for non-employee entities), else catalogItemName, else an empty string.
 * isMandatory is the matching settings flag, or false when settings are null. For example, a mol
 * with fullName null and catalogItemName "A" gives value "A", and no mol gives id null and value
 * "". The balance unit is tagged ORGANIZATION here, not BALANCE_UNIT_FROM as in
 * getParamsByRelocation.
 */
private fun getParamsByRelocationMol(
    documentSystemSettings: DocumentSystemSettingsSyncEntity?,
    mol: EmployeeSyncEntity?,
    structuralsFrom: List<StructuralSyncEntity>?,
    balanceUnitFrom: BalanceUnitSyncEntity?,
    molReceiving: EmployeeSyncEntity?
) = listOf(
    ParamDomain(
        id = mol?.id,
        value = mol?.fullName ?: mol?.catalogItemName ?: "",
        type = MOL_IN_STRUCTURAL,
        isMandatory = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        type = STRUCTURAL_FROM,
        isMandatory = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        value = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        type = ORGANIZATION,
        isMandatory = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    ParamDomain(
        id = molReceiving?.id,
        value = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        type = MOL_RECEIVING,
        isMandatory = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    )
)

/**
 * Produces the same first three params as getParamsByRelocationMol, including the ORGANIZATION
 * tag, but ends with the target locations instead of the receiving employee. List params map every
 * synced item through toLocationDomain or toStructuralDomain, keep their order, and become an
 * empty list when the input is null. LocationParamDomain and StructuralParamDomain take only the
 * mapped list, type and mandatory flag, so no cancel state is carried for them.
 */
private fun getParamsByRelocationLocation(
    documentSystemSettings: DocumentSystemSettingsSyncEntity?,
    mol: EmployeeSyncEntity?,
    structuralsFrom: List<StructuralSyncEntity>?,
    balanceUnitFrom: BalanceUnitSyncEntity?,
    locationTo: List<LocationSyncEntity>?
) = listOf(
    ParamDomain(
        id = mol?.id,
        value = mol?.fullName ?: mol?.catalogItemName ?: "",
        type = MOL_IN_STRUCTURAL,
        isMandatory = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        type = STRUCTURAL_FROM,
        isMandatory = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        value = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        type = ORGANIZATION,
        isMandatory = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    LocationParamDomain(
        locations = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        type = RELOCATION_LOCATION_TO,
        isMandatory = documentSystemSettings?.isLocationToRequired ?: false
    )
)

/**
 * Builds eleven params in a fixed order: the from side (MOL, structurals, balance unit, plant,
 * locations), then the target locations, then the receiving side (MOL, structurals, balance unit,
 * plant), and finally the project. Plant mandatory flags come from isdPlantFromRequired and
 * isdPlantToRequired. Target structurals use RELOCATION_STRUCTURAL_MOL_TO, and the balance units
 * use BALANCE_UNIT_FROM and BALANCE_UNIT_TO, unlike the ORGANIZATION tag of the two narrower
 * relocation builders.
 */
private fun getParamsByRelocation(
    documentSystemSettings: DocumentSystemSettingsSyncEntity?,
    mol: EmployeeSyncEntity?,
    structuralsFrom: List<StructuralSyncEntity>?,
    balanceUnitFrom: BalanceUnitSyncEntity?,
    plantFrom: PlantSyncEntity?,
    locationFrom: List<LocationSyncEntity>?,
    balanceUnitTo: BalanceUnitSyncEntity?,
    plantTo: PlantSyncEntity?,
    molReceiving: EmployeeSyncEntity?,
    structuralsTo: List<StructuralSyncEntity>?,
    locationTo: List<LocationSyncEntity>?,
    project: ProjectsSyncEntity?
) = listOf(
    ParamDomain(
        id = mol?.id,
        value = mol?.fullName ?: mol?.catalogItemName ?: "",
        type = MOL_IN_STRUCTURAL,
        isMandatory = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        type = STRUCTURAL_FROM,
        isMandatory = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        value = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        type = BALANCE_UNIT_FROM,
        isMandatory = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    ParamDomain(
        id = plantFrom?.id,
        value = plantFrom?.name ?: plantFrom?.catalogItemName ?: "",
        type = PLANT_FROM,
        isMandatory = documentSystemSettings?.isdPlantFromRequired ?: false,
        cancel = plantFrom?.cancel
    ),
    LocationParamDomain(
        locations = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        type = LOCATION_FROM,
        isMandatory = documentSystemSettings?.isLocationFromRequired ?: false
    ),
    LocationParamDomain(
        locations = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        type = RELOCATION_LOCATION_TO,
        isMandatory = documentSystemSettings?.isLocationToRequired ?: false
    ),
    ParamDomain(
        id = molReceiving?.id,
        value = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        type = MOL_RECEIVING,
        isMandatory = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        type = RELOCATION_STRUCTURAL_MOL_TO,
        isMandatory = documentSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        value = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        type = BALANCE_UNIT_TO,
        isMandatory = documentSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    ParamDomain(
        id = plantTo?.id,
        value = plantTo?.name ?: plantTo?.catalogItemName ?: "",
        type = PLANT_UNIT_TO,
        isMandatory = documentSystemSettings?.isdPlantToRequired ?: false,
        cancel = plantTo?.cancel
    ),
    ParamDomain(
        id = project?.id,
        value = project?.name ?: project?.catalogItemName ?: "",
        type = PROJECT,
        isMandatory = documentSystemSettings?.isProjectRequired ?: false,
        cancel = project?.cancel
    )
)

/**
 * Builds twelve transit params whose mandatory flags come from TransitSystemSettingsSyncEntity, so
 * a null settings object makes all of them optional. The order is: responsible, the from side
 * (structurals, balance unit, plant, locations), the final destination locations, the receiving
 * side (employee, structurals, balance unit, plant), the vehicle, and last the vehicle location
 * built from the transit list. The function is public with every argument defaulted, so a caller
 * may pass only some entities and the rest come out empty. Unlike getParamsByRelocation, the
 * receiving balance unit is tagged BALANCE_UNIT and the target locations FINAL_DESTINATION.
 */
fun getParamsByTransit(
    structuralsTo: List<StructuralSyncEntity>? = null,
    structuralsFrom: List<StructuralSyncEntity>? = null,
    transit: List<LocationSyncEntity>? = null,
    responsible: EmployeeSyncEntity? = null,
    receiving: EmployeeSyncEntity? = null,
    locationFrom: List<LocationSyncEntity>? = null,
    locationTo: List<LocationSyncEntity>? = null,
    balanceUnitFrom: BalanceUnitSyncEntity? = null,
    balanceUnitTo: BalanceUnitSyncEntity? = null,
    plantFrom: PlantSyncEntity? = null,
    plantTo: PlantSyncEntity? = null,
    vehicle: VehicleSyncEntity? = null,
    transitSystemSettings: TransitSystemSettingsSyncEntity? = null
) = listOf(
    ParamDomain(
        id = responsible?.id,
        value = responsible?.fullName ?: responsible?.catalogItemName ?: "",
        type = RESPONSIBLE,
        isMandatory = transitSystemSettings?.isResponsibleRequired ?: false,
        cancel = responsible?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        type = STRUCTURAL_FROM,
        isMandatory = transitSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        value = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        type = BALANCE_UNIT_FROM,
        isMandatory = transitSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    ParamDomain(
        id = plantFrom?.id,
        value = plantFrom?.name ?: plantFrom?.catalogItemName ?: "",
        type = PLANT_FROM,
        isMandatory = transitSystemSettings?.isPlantFromRequired ?: false,
        cancel = plantFrom?.cancel
    ),
    LocationParamDomain(
        locations = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        type = LOCATION_FROM,
        isMandatory = transitSystemSettings?.isLocationFromRequired ?: false
    ),
    LocationParamDomain(
        locations = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        type = FINAL_DESTINATION,
        isMandatory = transitSystemSettings?.isLocationToRequired ?: false
    ),
    ParamDomain(
        id = receiving?.id,
        value = receiving?.fullName ?: receiving?.catalogItemName ?: "",
        type = MOL_RECEIVING,
        isMandatory = transitSystemSettings?.isReceivingRequired ?: false,
        cancel = receiving?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        type = RELOCATION_STRUCTURAL_MOL_TO,
        isMandatory = transitSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        value = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        type = BALANCE_UNIT,
        isMandatory = transitSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    ParamDomain(
        id = plantTo?.id,
        value = plantTo?.name ?: plantTo?.catalogItemName ?: "",
        type = PLANT_UNIT_TO,
        isMandatory = transitSystemSettings?.isPlantToRequired ?: false,
        cancel = plantTo?.cancel
    ),
    ParamDomain(
        id = vehicle?.id,
        value = vehicle?.name ?: vehicle?.catalogItemName ?: "",
        type = VEHICLE,
        isMandatory = transitSystemSettings?.isVehicleRequired ?: false,
        cancel = vehicle?.cancel
    ),
    LocationParamDomain(
        locations = transit?.map { it.toLocationDomain() } ?: listOf(),
        type = VEHICLE_LOCATION,
        isMandatory = transitSystemSettings?.isVehicleLocationRequired ?: false
    )
)

/**
 * Builds six params for giving to a counterparty: the giving side (MOL and structurals under GIVE_
 * tags, then balance unit and locations), the counterparty, and the planned return date last. The
 * date is a TimesParamDomain, whose constructor uses the names manualType, mandatory and
 * timeValue; a null plannedReturnDate is passed through as is. documentSystemSettings defaults to
 * null here, but getParams always passes it by name.
 */
private fun getParamsByGiveForCounterparty(
    documentSystemSettings: DocumentSystemSettingsSyncEntity? = null,
    counterparty: CounterpartySyncEntity?,
    mol: EmployeeSyncEntity?,
    structuralsFrom: List<StructuralSyncEntity>?,
    balanceUnitFrom: BalanceUnitSyncEntity?,
    locationFrom: List<LocationSyncEntity>?,
    plannedReturnDate: Long?
) = listOf(
    ParamDomain(
        id = mol?.id,
        value = mol?.fullName ?: mol?.catalogItemName ?: "",
        type = GIVE_MOL,
        isMandatory = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        type = GIVE_STRUCTURAL_FROM,
        isMandatory = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        value = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        type = BALANCE_UNIT_FROM,
        isMandatory = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    LocationParamDomain(
        locations = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        type = LOCATION_FROM,
        isMandatory = documentSystemSettings?.isLocationFromRequired ?: false
    ),
    ParamDomain(
        id = counterparty?.id,
        value = counterparty?.name ?: counterparty?.catalogItemName ?: "",
        type = COUNTERPARTY,
        isMandatory = documentSystemSettings?.isCounterpartyRequired ?: false,
        cancel = counterparty?.cancel
    ),
    TimesParamDomain(
        manualType = PLANNED_RETURN_DATE,
        mandatory = documentSystemSettings?.isPlannedReturnDateRequired ?: false,
        timeValue = plannedReturnDate
    )
)

/**
 * Builds nine params for an in-organisation give: the same four giving-side params as the
 * counterparty variant, then the receiver under RECIPIENT with STRUCTURAL_TO, BALANCE_UNIT and
 * LOCATION_TO, and the planned return date last. The molReceiving input is tagged RECIPIENT here,
 * whereas relocation tags it MOL_RECEIVING and return tags it ACCEPT.
 */
private fun getParamsByGive(
    documentSystemSettings: DocumentSystemSettingsSyncEntity? = null,
    mol: EmployeeSyncEntity?,
    structuralsFrom: List<StructuralSyncEntity>?,
    balanceUnitFrom: BalanceUnitSyncEntity?,
    locationFrom: List<LocationSyncEntity>?,
    molReceiving: EmployeeSyncEntity?,
    structuralsTo: List<StructuralSyncEntity>?,
    balanceUnitTo: BalanceUnitSyncEntity?,
    locationTo: List<LocationSyncEntity>?,
    plannedReturnDate: Long?
) = listOf(
    ParamDomain(
        id = mol?.id,
        value = mol?.fullName ?: mol?.catalogItemName ?: "",
        type = GIVE_MOL,
        isMandatory = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        type = GIVE_STRUCTURAL_FROM,
        isMandatory = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        value = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        type = BALANCE_UNIT_FROM,
        isMandatory = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    LocationParamDomain(
        locations = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        type = LOCATION_FROM,
        isMandatory = documentSystemSettings?.isLocationFromRequired ?: false
    ),
    ParamDomain(
        id = molReceiving?.id,
        value = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        type = RECIPIENT,
        isMandatory = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        type = STRUCTURAL_TO,
        isMandatory = documentSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        value = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        type = BALANCE_UNIT,
        isMandatory = documentSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    LocationParamDomain(
        locations = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        type = LOCATION_TO,
        isMandatory = documentSystemSettings?.isLocationToRequired ?: false
    ),
    TimesParamDomain(
        manualType = PLANNED_RETURN_DATE,
        mandatory = documentSystemSettings?.isPlannedReturnDateRequired ?: false,
        timeValue = plannedReturnDate
    )
)

/**
 * Builds nine params for an in-organisation return: the exploiting employee with
 * STRUCTURAL_EXPLOITING_FROM, BALANCE_UNIT_FROM and LOCATION_FROM, then the accepting side
 * (ACCEPT, STRUCTURAL_TO, BALANCE_UNIT, LOCATION_RETURN), and the counterparty last. There is no
 * planned return date here. The from structurals read isStructuralUnitFromRequired, the same flag
 * the give and relocation builders use, even though the tag differs.
 */
private fun getParamsByReturn(
    documentSystemSettings: DocumentSystemSettingsSyncEntity?,
    counterparty: CounterpartySyncEntity?, molReceiving: EmployeeSyncEntity?,
    structuralsTo: List<StructuralSyncEntity>?, balanceUnitTo: BalanceUnitSyncEntity?,
    locationTo: List<LocationSyncEntity>?, exploiting: EmployeeSyncEntity?,
    structuralsFrom: List<StructuralSyncEntity>?, balanceUnitFrom: BalanceUnitSyncEntity?,
    locationFrom: List<LocationSyncEntity>?
) = listOf(
    ParamDomain(
        id = exploiting?.id,
        value = exploiting?.fullName ?: exploiting?.catalogItemName ?: "",
        type = EXPLOITING,
        isMandatory = documentSystemSettings?.isExploitingRequired ?: false,
        cancel = exploiting?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        type = STRUCTURAL_EXPLOITING_FROM,
        isMandatory = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        value = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        type = BALANCE_UNIT_FROM,
        isMandatory = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    LocationParamDomain(
        locations = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        type = LOCATION_FROM,
        isMandatory = documentSystemSettings?.isLocationFromRequired ?: false
    ),
    ParamDomain(
        id = molReceiving?.id,
        value = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        type = ACCEPT,
        isMandatory = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        type = STRUCTURAL_TO,
        isMandatory = documentSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        value = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        type = BALANCE_UNIT,
        isMandatory = documentSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    LocationParamDomain(
        locations = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        type = LOCATION_RETURN,
        isMandatory = documentSystemSettings?.isLocationToRequired ?: false
    ),
    ParamDomain(
        id = counterparty?.id,
        value = counterparty?.name ?: counterparty?.catalogItemName ?: "",
        type = COUNTERPARTY,
        isMandatory = documentSystemSettings?.isCounterpartyRequired ?: false,
        cancel = counterparty?.cancel
    )
)

/**
 * Builds five params for a return from a counterparty: the counterparty first, followed by the
 * accepting side under the same tags as getParamsByReturn. Example: counterparty null,
 * molReceiving with fullName "B" and settings null give a COUNTERPARTY entry with id null and
 * value "", then an ACCEPT entry with value "B", and all five entries are optional.
 */
private fun getParamsByReturnForCounterparty(
    documentSystemSettings: DocumentSystemSettingsSyncEntity?,
    counterparty: CounterpartySyncEntity?, molReceiving: EmployeeSyncEntity?,
    structuralsTo: List<StructuralSyncEntity>?, balanceUnitTo: BalanceUnitSyncEntity?,
    locationTo: List<LocationSyncEntity>?
) = listOf(
    ParamDomain(
        id = counterparty?.id,
        value = counterparty?.name ?: counterparty?.catalogItemName ?: "",
        type = COUNTERPARTY,
        isMandatory = documentSystemSettings?.isCounterpartyRequired ?: false,
        cancel = counterparty?.cancel
    ),
    ParamDomain(
        id = molReceiving?.id,
        value = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        type = ACCEPT,
        isMandatory = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    ),
    StructuralParamDomain(
        structurals = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        type = STRUCTURAL_TO,
        isMandatory = documentSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        value = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        type = BALANCE_UNIT,
        isMandatory = documentSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    LocationParamDomain(
        locations = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        type = LOCATION_RETURN,
        isMandatory = documentSystemSettings?.isLocationToRequired ?: false
    )
)

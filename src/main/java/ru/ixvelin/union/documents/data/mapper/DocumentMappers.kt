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
 * Each document is mapped with the same cardSettings, and the output keeps the input order. One
 * document that fails to parse fails the whole list.
 */
fun List<DocumentSyncEntity>.toDocumentDomain(
    cardSettings: List<CardSettings>
): List<DocumentDomain> = this.map { document ->
    document.toDocumentDomain(cardSettings)
}

fun DocumentSyncEntity.toDocumentDomain(
    cardSettings: List<CardSettings>
): DocumentDomain {
    // The status string falls back to CREATED only when it is empty, so a blank string still
    // reaches valueOf. DocumentStatus.valueOf and DocumentTypeDomain.valueOf throw
    // IllegalArgumentException for any name that is not an enum constant, so one unknown value
    // from sync fails the whole mapping. Only the documentType field gets the GIVE fallback, while
    // operationMode, returnDirection and getParams parse documentType again as it stands.
    return DocumentDomain(
        id = id,
        code = code,
        documentStatusEnum = DocumentStatus.valueOf(documentStatus.ifEmpty { "CREATED" }),
        documentType = DocumentTypeDomain.valueOf(documentType.ifBlank { "GIVE" }),
        genericParams = getParams(
            mol = mol,
            exploiting = exploiting,
            structuralsTo = structuralToSyncEntities,
            structuralsFrom = structuralFromSyncEntities,
            documentType = documentType,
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
        createdAt = creationDate,
        completedAt = completionDate,
        plannedReturnDate = plannedReturnDate,
        accountingObjects = accountingObjects.toDocumentDomain(cardSettings),
        transitStatusId = documentStatusId,
        userInserted = userInserted,
        userUpdated = userUpdated,
        operationMode = if (operationMode == OperationMode.ForCounterpartyMode().name) {
            // Counterparty mode is picked by comparing the raw string with the name of a
            // default-built ForCounterpartyMode. Anything else, including null, an empty string or
            // a differently cased value, falls through to InOrganisationMode. getParams uses the
            // same test, so the mode and the parameter set always agree for one document.
            OperationMode.ForCounterpartyMode(documentTypeDomain = DocumentTypeDomain.valueOf(documentType))
        } else {
            OperationMode.InOrganisationMode(documentTypeDomain = DocumentTypeDomain.valueOf(documentType))
        },
        returnDirection = getReturnDirection(
            DocumentTypeDomain.valueOf(documentType), returnSideId
        ),
        isViewed = viewed,
        recordsCount = recordsCount
    )
}

/**
 * transitSystemSettings defaults to null, and getParamsByTransit then marks every parameter as not
 * required.
 */
fun TransitSyncEntity.toDocumentDomain(
    transitSystemSettings: TransitSystemSettingsSyncEntity? = null,
    cardSettings: List<CardSettings>
): DocumentDomain {
    // A transit document is always typed TRANSIT and never marked viewed. Missing fields get fixed
    // defaults: status COMPLETED, an empty transitStatusId, transit type TRANSIT_SENDING,
    // isFinalDestination false and an empty accountingObjects list. A null value therefore never
    // reaches DocumentDomain for these fields.
    return DocumentDomain(
        id = id,
        code = code,
        documentStatusEnum = DocumentStatus.valueOf(transitStatus.ifBlankOrNull { "COMPLETED" }),
        documentType = DocumentTypeDomain.TRANSIT,
        genericParams = getParamsByTransit(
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
        createdAt = creationDate,
        accountingObjects = accountingObjects?.toDocumentDomain(cardSettings) ?: emptyList(),
        transitStatusId = transitStatusId.orEmpty(),
        transitType = TransitTypeDomain.valueOf(transitType.ifBlankOrNull { "TRANSIT_SENDING" }),
        userInserted = userInserted,
        userUpdated = userUpdated,
        isFinalDestination = destination ?: false,
        sendingCode = sendingCode,
        isViewed = false
    )
}

private fun getReturnDirection(
    documentType: DocumentTypeDomain,
    returnSideId: String?
): ReturnDirection? {
    // A return direction exists only for RETURN documents. Every other type gets null, whatever
    // returnSideId holds.
    return if (documentType == DocumentTypeDomain.RETURN) {
        // returnSideId is passed through unchanged, even when it is null.
        ReturnDirection.fromSideId(returnSideId)
    } else {
        null
    }
}

/**
 * Builds the typed parameter list for a document from its synced references. All reference
 * arguments default to null, and a null reference yields a parameter with a null id and "" as its
 * name rather than being dropped. Lists have a fixed length per branch, so callers always get the
 * same entries for a given type and mode.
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
    // Unknown type names throw here. Known types that have no branch of their own, such as
    // TRANSIT, fall to the else branch and get no parameters. Transit documents get their
    // parameters from getParamsByTransit instead.
    val params = when (DocumentTypeDomain.valueOf(documentType)) {
        DocumentTypeDomain.GIVE -> {
            // Only GIVE and RETURN split on operationMode. The relocation branches below ignore
            // it, so a relocation stored with the counterparty mode string still gets the
            // organisation-side parameters.
            if (operationMode == OperationMode.ForCounterpartyMode().name) {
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

        // RETURN splits on the same operationMode test as GIVE.
        DocumentTypeDomain.RETURN -> {
            if (operationMode == OperationMode.ForCounterpartyMode().name) {
                getParamsByReturnForCounterparty(
                    documentSystemSettings = documentSystemSettings,
                    counterparty = counterparty,
                    molReceiving = molReceiving,
                    structuralsTo = structuralsTo,
                    balanceUnitTo = balanceUnitTo,
                    locationTo = locationTo
                )
            } else {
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

        DocumentTypeDomain.RELOCATION_BY_LOCATION -> {
            getParamsByRelocationLocation(
                documentSystemSettings = documentSystemSettings,
                mol = mol,
                structuralsFrom = structuralsFrom,
                balanceUnitFrom = balanceUnitFrom,
                locationTo = locationTo
            )
        }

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
            // An empty list, not null, so callers can iterate the result without a check.
            listOf()
        }
    }
    return params
}

/**
 * Relocation by employee has no location entries. The change it carries is the receiving employee
 * under MOL_RECEIVING.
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
        nameParam = mol?.fullName ?: mol?.catalogItemName ?: "",
        name = MOL_IN_STRUCTURAL,
        required = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        name = STRUCTURAL_FROM,
        required = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        nameParam = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        name = ORGANIZATION,
        required = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    ParamDomain(
        id = molReceiving?.id,
        nameParam = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        name = MOL_RECEIVING,
        required = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    )
)

/**
 * Relocation by location has no receiving employee and no location-from entry. Only the target
 * location changes, under RELOCATION_LOCATION_TO.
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
        nameParam = mol?.fullName ?: mol?.catalogItemName ?: "",
        name = MOL_IN_STRUCTURAL,
        required = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        name = STRUCTURAL_FROM,
        required = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        nameParam = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        name = ORGANIZATION,
        required = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        name = RELOCATION_LOCATION_TO,
        required = documentSystemSettings?.isLocationToRequired ?: false
    )
)

/**
 * A relocation carries both sides plus plants and a project, 11 entries in all. Plant flags are
 * read from isdPlantFromRequired and isdPlantToRequired. The sending balance unit uses
 * BALANCE_UNIT_FROM here, while the two narrower relocation types label it ORGANIZATION.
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
        nameParam = mol?.fullName ?: mol?.catalogItemName ?: "",
        name = MOL_IN_STRUCTURAL,
        required = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        name = STRUCTURAL_FROM,
        required = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        nameParam = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        name = BALANCE_UNIT_FROM,
        required = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    ParamDomain(
        id = plantFrom?.id,
        nameParam = plantFrom?.name ?: plantFrom?.catalogItemName ?: "",
        name = PLANT_FROM,
        required = documentSystemSettings?.isdPlantFromRequired ?: false,
        cancel = plantFrom?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        name = LOCATION_FROM,
        required = documentSystemSettings?.isLocationFromRequired ?: false
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        name = RELOCATION_LOCATION_TO,
        required = documentSystemSettings?.isLocationToRequired ?: false
    ),
    ParamDomain(
        id = molReceiving?.id,
        nameParam = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        name = MOL_RECEIVING,
        required = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        name = RELOCATION_STRUCTURAL_MOL_TO,
        required = documentSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        nameParam = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        name = BALANCE_UNIT_TO,
        required = documentSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    ParamDomain(
        id = plantTo?.id,
        nameParam = plantTo?.name ?: plantTo?.catalogItemName ?: "",
        name = PLANT_UNIT_TO,
        required = documentSystemSettings?.isdPlantToRequired ?: false,
        cancel = plantTo?.cancel
    ),
    ParamDomain(
        id = project?.id,
        nameParam = project?.name ?: project?.catalogItemName ?: "",
        name = PROJECT,
        required = documentSystemSettings?.isProjectRequired ?: false,
        cancel = project?.cancel
    )
)

/**
 * The parameter list for a transit document, in this fixed order: sending side, final destination,
 * receiving side, vehicle, then the transit locations. Each required flag comes from
 * transitSystemSettings and is false when the settings are null. Display names fall back from
 * fullName or name, to catalogItemName, to "". For example, an employee with fullName null and
 * catalogItemName "X" shows "X", and a null employee shows "" with a null id. The transit location
 * list is tied to isVehicleLocationRequired, not to a separate transit flag. The receiving balance
 * unit uses BALANCE_UNIT rather than BALANCE_UNIT_TO.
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
        nameParam = responsible?.fullName ?: responsible?.catalogItemName ?: "",
        name = RESPONSIBLE,
        required = transitSystemSettings?.isResponsibleRequired ?: false,
        cancel = responsible?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        name = STRUCTURAL_FROM,
        required = transitSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        nameParam = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        name = BALANCE_UNIT_FROM,
        required = transitSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    ParamDomain(
        id = plantFrom?.id,
        nameParam = plantFrom?.name ?: plantFrom?.catalogItemName ?: "",
        name = PLANT_FROM,
        required = transitSystemSettings?.isPlantFromRequired ?: false,
        cancel = plantFrom?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        name = LOCATION_FROM,
        required = transitSystemSettings?.isLocationFromRequired ?: false
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        name = FINAL_DESTINATION,
        required = transitSystemSettings?.isLocationToRequired ?: false
    ),
    ParamDomain(
        id = receiving?.id,
        nameParam = receiving?.fullName ?: receiving?.catalogItemName ?: "",
        name = MOL_RECEIVING,
        required = transitSystemSettings?.isReceivingRequired ?: false,
        cancel = receiving?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        name = RELOCATION_STRUCTURAL_MOL_TO,
        required = transitSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        nameParam = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        name = BALANCE_UNIT,
        required = transitSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    ParamDomain(
        id = plantTo?.id,
        nameParam = plantTo?.name ?: plantTo?.catalogItemName ?: "",
        name = PLANT_UNIT_TO,
        required = transitSystemSettings?.isPlantToRequired ?: false,
        cancel = plantTo?.cancel
    ),
    ParamDomain(
        id = vehicle?.id,
        nameParam = vehicle?.name ?: vehicle?.catalogItemName ?: "",
        name = VEHICLE,
        required = transitSystemSettings?.isVehicleRequired ?: false,
        cancel = vehicle?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = transit?.map { it.toLocationDomain() } ?: listOf(),
        name = TRANSIT,
        required = transitSystemSettings?.isVehicleLocationRequired ?: false
    )
)

/**
 * Giving to a counterparty has no receiving employee, structural unit or balance unit. The
 * counterparty entry stands in for the receiving side, and the planned return date is the last
 * entry.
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
        nameParam = mol?.fullName ?: mol?.catalogItemName ?: "",
        name = GIVE_MOL,
        required = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        name = GIVE_STRUCTURAL_FROM,
        required = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        nameParam = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        name = BALANCE_UNIT_FROM,
        required = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        name = LOCATION_FROM,
        required = documentSystemSettings?.isLocationFromRequired ?: false
    ),
    ParamDomain(
        id = counterparty?.id,
        nameParam = counterparty?.name ?: counterparty?.catalogItemName ?: "",
        name = COUNTERPARTY,
        required = documentSystemSettings?.isCounterpartyRequired ?: false,
        cancel = counterparty?.cancel
    ),
    TimesParamDomain(
        name = PLANNED_RETURN_DATE,
        required = documentSystemSettings?.isPlannedReturnDateRequired ?: false,
        value = plannedReturnDate
    )
)

/**
 * Giving inside the organisation lists the sending side first and then the receiving side,
 * labelled RECIPIENT, STRUCTURAL_TO, BALANCE_UNIT and LOCATION_TO. The planned return date comes
 * last, and a null date is kept as a null value.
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
        nameParam = mol?.fullName ?: mol?.catalogItemName ?: "",
        name = GIVE_MOL,
        required = documentSystemSettings?.isMolRequired ?: false,
        cancel = mol?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        name = GIVE_STRUCTURAL_FROM,
        required = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        nameParam = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        name = BALANCE_UNIT_FROM,
        required = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        name = LOCATION_FROM,
        required = documentSystemSettings?.isLocationFromRequired ?: false
    ),
    ParamDomain(
        id = molReceiving?.id,
        nameParam = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        name = RECIPIENT,
        required = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        name = STRUCTURAL_TO,
        required = documentSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        nameParam = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        name = BALANCE_UNIT,
        required = documentSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        name = LOCATION_TO,
        required = documentSystemSettings?.isLocationToRequired ?: false
    ),
    TimesParamDomain(
        name = PLANNED_RETURN_DATE,
        required = documentSystemSettings?.isPlannedReturnDateRequired ?: false,
        value = plannedReturnDate
    )
)

/**
 * A return inside the organisation starts from the exploiting employee and that side's structural
 * unit, balance unit and location. It then lists the accepting side, with LOCATION_RETURN for the
 * target location. The counterparty is still included last and carries its own required flag.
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
        nameParam = exploiting?.fullName ?: exploiting?.catalogItemName ?: "",
        name = EXPLOITING,
        required = documentSystemSettings?.isExploitingRequired ?: false,
        cancel = exploiting?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsFrom?.map { it.toStructuralDomain() } ?: listOf(),
        name = STRUCTURAL_EXPLOITING_FROM,
        required = documentSystemSettings?.isStructuralUnitFromRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitFrom?.id,
        nameParam = balanceUnitFrom?.name ?: balanceUnitFrom?.catalogItemName ?: "",
        name = BALANCE_UNIT_FROM,
        required = documentSystemSettings?.isBalanceUnitFromRequired ?: false,
        cancel = balanceUnitFrom?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationFrom?.map { it.toLocationDomain() } ?: listOf(),
        name = LOCATION_FROM,
        required = documentSystemSettings?.isLocationFromRequired ?: false
    ),
    ParamDomain(
        id = molReceiving?.id,
        nameParam = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        name = ACCEPT,
        required = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        name = STRUCTURAL_TO,
        required = documentSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        nameParam = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        name = BALANCE_UNIT,
        required = documentSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        name = LOCATION_RETURN,
        required = documentSystemSettings?.isLocationToRequired ?: false
    ),
    ParamDomain(
        id = counterparty?.id,
        nameParam = counterparty?.name ?: counterparty?.catalogItemName ?: "",
        name = COUNTERPARTY,
        required = documentSystemSettings?.isCounterpartyRequired ?: false,
        cancel = counterparty?.cancel
    )
)

/**
 * A return from a counterparty puts the counterparty first, followed only by the accepting side.
 * No exploiting employee or from-side entries are produced.
 */
private fun getParamsByReturnForCounterparty(
    documentSystemSettings: DocumentSystemSettingsSyncEntity?,
    counterparty: CounterpartySyncEntity?, molReceiving: EmployeeSyncEntity?,
    structuralsTo: List<StructuralSyncEntity>?, balanceUnitTo: BalanceUnitSyncEntity?,
    locationTo: List<LocationSyncEntity>?
) = listOf(
    ParamDomain(
        id = counterparty?.id,
        nameParam = counterparty?.name ?: counterparty?.catalogItemName ?: "",
        name = COUNTERPARTY,
        required = documentSystemSettings?.isCounterpartyRequired ?: false,
        cancel = counterparty?.cancel
    ),
    ParamDomain(
        id = molReceiving?.id,
        nameParam = molReceiving?.fullName ?: molReceiving?.catalogItemName ?: "",
        name = ACCEPT,
        required = documentSystemSettings?.isMolReceivingRequired ?: false,
        cancel = molReceiving?.cancel
    ),
    StructuralParamDomain(
        link = false,
        structuralList = structuralsTo?.map { it.toStructuralDomain() } ?: listOf(),
        name = STRUCTURAL_TO,
        required = documentSystemSettings?.isStructuralUnitToRequired ?: false
    ),
    ParamDomain(
        id = balanceUnitTo?.id,
        nameParam = balanceUnitTo?.name ?: balanceUnitTo?.catalogItemName ?: "",
        name = BALANCE_UNIT,
        required = documentSystemSettings?.isBalanceUnitToRequired ?: false,
        cancel = balanceUnitTo?.cancel
    ),
    LocationParamDomain(
        link = false,
        listLocation = locationTo?.map { it.toLocationDomain() } ?: listOf(),
        name = LOCATION_RETURN,
        required = documentSystemSettings?.isLocationToRequired ?: false
    )
)

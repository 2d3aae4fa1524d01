package com.example.union_sync_impl.data

import org.openapitools.client.models.ActionDtoV2

// Copies this action, taking dates, code and records count from the given one.
private fun ActionDtoV2.toServerUpdateAction(
    action: ActionDtoV2
): ActionDtoV2 = ActionDtoV2(
    id = id,
    deleted = deleted,
    dateInsert = action.dateInsert,
    dateUpdate = action.dateUpdate,
    catalogItemName = catalogItemName,
    code = action.code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    creationDate = creationDate,
    plannedReturnDate = plannedReturnDate,
    internalNumber = internalNumber,
    structuralUnitId = structuralUnitId,
    locationFromId = locationFromId,
    locationToId = locationToId,
    molId = molId,
    exploitingId = exploitingId,
    actionTypeId = actionTypeId,
    structuralUnitFromId = structuralUnitFromId,
    structuralUnitToId = structuralUnitToId,
    comment = comment,
    balanceUnitId = balanceUnitId,
    molReceivingId = molReceivingId,
    plantFromId = plantFromId,
    plantToId = plantToId,
    storeFromId = storeFromId,
    storeToId = storeToId,
    balanceUnitFromId = balanceUnitFromId,
    balanceUnitToId = balanceUnitToId,
    projectId = projectId,
    actionStatusId = actionStatusId,
    operationSide = operationSide,
    counterpartyId = counterpartyId,
    viewed = viewed,
    returnSideId = returnSideId,
    recordsCount = action.recordsCount
)

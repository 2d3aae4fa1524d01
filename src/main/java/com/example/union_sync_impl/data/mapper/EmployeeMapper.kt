/*
 * Turns employee and employee work-place data into the sync entities the rest of the app uses,
 * taking either a local table row or the server's employee DTO. Each function is a field-by-field
 * copy with no I/O and no shared state.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EmployeeWorkPlaceSyncEntity
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.entity.EmployeeWorkPlaceDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.EmployeeDtoV2

/**
 * Row to entity: the row's insertDate is exposed as dateInsert, and every other field copies under
 * the same name.
 */
fun EmployeeDb.toSyncEntity() = EmployeeSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    firstname = firstname,
    lastname = lastname,
    patronymic = patronymic,
    number = number,
    nfc = nfc,
    statusId = statusId,
    post = post,
    structuralId = structuralId,
    cancel = cancel,
    userInserted = userInserted,
    userUpdated = userUpdated,
    dateInsert = insertDate,
    updateDate = updateDate
)

/**
 * Server to entity: a null catalogItemName becomes an empty string, structuralUnitId and deleted
 * are renamed, and both server date strings become millis. nfc, statusId, post and the user fields
 * are not passed, so the entity's own defaults apply.
 */
fun EmployeeDtoV2.toSyncEntity() = EmployeeSyncEntity(
    id = id,
    catalogItemName = catalogItemName.orEmpty(),
    firstname = firstname,
    lastname = lastname,
    patronymic = patronymic,
    number = number,
    structuralId = structuralUnitId,
    cancel = deleted,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate)
)

/**
 * The row holds no location type, so the caller supplies locationTypeId, which may be null.
 */
fun EmployeeWorkPlaceDb.toSyncEntity(locationTypeId: String?) = EmployeeWorkPlaceSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    employeeId = employeeId,
    locationId = locationId,
    locationTypeId = locationTypeId,
    mainWorkPlace = mainWorkPlace,
    cancel = cancel
)

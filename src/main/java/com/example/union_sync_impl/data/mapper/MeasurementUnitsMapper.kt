/*
 * Converts measurement unit records from the server DTO into the local database row and the sync
 * entity, and from the row into the sync entity. Both DTO routes apply the same defaults, so a
 * unit reaches the app with the same names either way.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.MeasurementUnitsSyncEntity
import com.example.union_sync_impl.entity.MeasurementUnitsDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.MeasurementUnitsDtoV2

/**
 * A null name or catalogItemName becomes "", while fullName and measurementClassifier pass through
 * as received.
 */
internal fun MeasurementUnitsDtoV2.toSyncEntity(): MeasurementUnitsSyncEntity = MeasurementUnitsSyncEntity(
    id = this.id,
    catalogItemName = this.catalogItemName ?: "",
    name = this.name.orEmpty(),
    fullName = this.fullName,
    measurementClassifier = this.measurementClassifier,
    code = this.code,
    userUpdated = this.userUpdated,
    userInserted = this.userInserted,
    dateInsert = getMillisDateFromServerFormat(this.dateInsert),
    updateDate = getMillisDateFromServerFormat(this.dateUpdate),
    cancel = this.deleted
)

/**
 * Dates are copied as stored, without the server-format conversion that the DTO routes apply.
 */
internal fun MeasurementUnitsDb.toSyncEntity(): MeasurementUnitsSyncEntity = MeasurementUnitsSyncEntity(
    id = this.id,
    catalogItemName = this.catalogItemName,
    name = this.name,
    fullName = this.fullName,
    measurementClassifier = this.measurementClassifier,
    code = this.code,
    userUpdated = this.userUpdated,
    userInserted = this.userInserted,
    dateInsert = this.insertDate,
    updateDate = this.updateDate,
    cancel = this.cancel
)

/**
 * Uses the same "" defaults and date conversion as toSyncEntity above, so reading this row back
 * gives the same name and catalogItemName as the direct route.
 */
internal fun MeasurementUnitsDtoV2.toDb(): MeasurementUnitsDb = MeasurementUnitsDb(
    id = this.id,
    cancel = this.deleted,
    userUpdated = this.userUpdated,
    userInserted = this.userInserted,
    insertDate = getMillisDateFromServerFormat(this.dateInsert),
    updateDate = getMillisDateFromServerFormat(this.dateUpdate),
    name = this.name.orEmpty(),
    fullName = this.fullName,
    measurementClassifier = this.measurementClassifier,
    code = this.code,
    catalogItemName = this.catalogItemName ?: ""
)

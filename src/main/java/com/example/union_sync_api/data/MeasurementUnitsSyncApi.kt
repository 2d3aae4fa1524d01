/*
 * Declares suspending reads of measurement units: a list with offset, limit and isOnlineMode, a
 * list by text alone, or one entity by id.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.MeasurementUnitsSyncEntity

interface MeasurementUnitsSyncApi {
    /**
     * textQuery is nullable but has no default, so callers must pass it, even as null.
     */
    suspend fun getMeasurementUnits(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<MeasurementUnitsSyncEntity>

    /**
     * Takes only a text query, with no offset, limit or isOnlineMode.
     */
    suspend fun getMeasurementUnitsList(
        textQuery: String?,
    ): List<MeasurementUnitsSyncEntity>

    suspend fun getMeasurementUnitsDetail(
        id: String,
        isOnlineMode: Boolean
    ): MeasurementUnitsSyncEntity
}

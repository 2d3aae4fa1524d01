/*
 * Serves measurement-unit sync entities either from the local database through the DAO or, when
 * online mode is requested, from the remote catalog API, mapping both sources to
 * MeasurementUnitsSyncEntity. The unpaged list always reads locally on the IO dispatcher, while
 * the paged and detail methods branch on isOnlineMode and run in the caller's context.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.MeasurementUnitsSyncApi
import com.example.union_sync_api.entity.MeasurementUnitsSyncEntity
import com.example.union_sync_impl.dao.MeasurementUnitsDao
import com.example.union_sync_impl.dao.sqlMeasurementUnitsQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.MeasurementUnitsControllerApi

class MeasurementUnitsSyncApiImpl(
    private val dispatcher: CoreDispatchers,
    private val measurementUnitsDao: MeasurementUnitsDao,
    private val measurementUnitsApi: MeasurementUnitsControllerApi,
) : MeasurementUnitsSyncApi {
    override suspend fun getMeasurementUnitsList(
        textQuery: String?
    ): List<MeasurementUnitsSyncEntity> {
        // Only this method moves DAO access onto dispatcher.io; the others call the DAO without
        // switching context.
        return withContext(dispatcher.io) {
            val query = sqlMeasurementUnitsQuery(textQuery = textQuery)
            measurementUnitsDao.getAll(query).map {
                it.toSyncEntity()
            }
        }
    }

    override suspend fun getMeasurementUnits(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean,
    ): List<MeasurementUnitsSyncEntity> {
        if (isOnlineMode) {
            // The server receives skip computed by PageGetter from offset and limit rather than
            // the raw offset, while take is the raw limit.
            val offsetLimit = PageGetter(offset, limit)
            val response =
                measurementUnitsApi.apiCatalogsMeasurementUnitsGet(
                    skip = offsetLimit.getPage(offsetLimit.pageSize),
                    take = limit,
                    textQuery = textQuery,
                )
            // A null list in the response gives an empty result instead of failing.
            return response.list.orEmpty().map { it.toSyncEntity() }
        } else {
            // Offline, offset and limit go straight into the SQL query builder.
            val query = sqlMeasurementUnitsQuery(textQuery = textQuery, offset = offset, limit = limit)
            return measurementUnitsDao.getAll(query).map { it.toSyncEntity() }
        }
    }

    override suspend fun getMeasurementUnitsDetail(
        id: String,
        isOnlineMode: Boolean,
    ): MeasurementUnitsSyncEntity {
        return if (isOnlineMode) {
            val response =
                measurementUnitsApi.apiCatalogsMeasurementUnitsIdGet(
                    id = id,
                )
            response.value.toSyncEntity()
        } else {
            measurementUnitsDao.getById(id).toSyncEntity()
        }
    }
}

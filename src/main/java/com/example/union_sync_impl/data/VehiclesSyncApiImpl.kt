/*
 * Serves vehicle reads and writes from either the local database or the remote catalog API, chosen
 * on each call by isOnlineMode. Results are converted with toSyncEntity, and inputs with toDto or
 * toDb, so callers only handle VehicleSyncEntity. Only the two read methods switch to the IO
 * dispatcher.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.VehiclesSyncApi
import com.example.union_sync_api.entity.VehicleSyncEntity
import com.example.union_sync_impl.dao.VehicleDao
import com.example.union_sync_impl.dao.sqlVehicleQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers

import kotlinx.coroutines.withContext

import org.openapitools.client.apis.VehiclesControllerApi

class VehiclesSyncApiImpl(
    private val vehiclesDao: VehicleDao,
    private val vehiclesControllerApi: VehiclesControllerApi,
    private val coreDispatchers: CoreDispatchers
) : VehiclesSyncApi {

    override suspend fun getVehicles(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<VehicleSyncEntity> = withContext(coreDispatchers.io) {
        // Offline, sqlVehicleQuery builds one query from the text filter, offset and limit, and
        // the DAO runs it.
        if(!isOnlineMode){
            vehiclesDao.getAll(sqlVehicleQuery(textQuery, offset, limit)).map { it.toSyncEntity() }
        } else {
            // The online API takes skip and take instead of an offset. Skip comes from a
            // PageGetter built from offset and limit, while take is the raw limit.
            val pageGetter = PageGetter(offset, limit)
            // A response with a null list yields an empty result instead of failing.
            vehiclesControllerApi.apiCatalogsVehiclesGet(
                vehicleCodeFilterText = textQuery, skip = pageGetter.getPage(pageGetter.pageSize), take = limit
            ).list.orEmpty().map { it.toSyncEntity() }
        }
    }

    override suspend fun getVehicleDetail(id: String, isOnlineMode: Boolean): VehicleSyncEntity =
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                vehiclesControllerApi.apiCatalogsVehiclesIdGet(id).value.toSyncEntity()
            } else {
                vehiclesDao.getById(id).toSyncEntity()
            }
        }

    override suspend fun createVehicle(
        vehicle: VehicleSyncEntity,
        isOnlineMode: Boolean
    ): VehicleSyncEntity {
        return if (isOnlineMode) {
            vehiclesControllerApi.apiCatalogsVehiclesPost(
                vehicle = vehicle.toDto()
            ).value.toSyncEntity()
        } else {
            // The stored row is read back by the same id, so the result shows what the database
            // holds rather than the input object.
            vehiclesDao.insert(vehicle.toDb())
            vehiclesDao.getById(vehicle.id).toSyncEntity()
        }
    }

    override suspend fun updateVehicle(isOnlineMode: Boolean, vehicle: VehicleSyncEntity) {
        return if (isOnlineMode) {
            vehiclesControllerApi.apiCatalogsVehiclesIdPut(
                id = vehicle.id,
                vehicle = vehicle.toDto()
            )
        } else {
            // Offline updates use the same insert call as createVehicle.
            vehiclesDao.insert(vehicle.toDb())
        }
    }

}

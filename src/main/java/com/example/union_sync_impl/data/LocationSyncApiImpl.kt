/*
 * Serves locations from the local database when offline or from the server's terminal location
 * endpoints when online, chosen per call by isOnlineMode. Single lookups back the batch lookup.
 * The path walk climbs parentId links and returns the chain root first. The descendant lookup
 * recurses level by level. The listing turns offset and limit into a page request through
 * PageGetter.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_impl.dao.LocationDao
import com.example.union_sync_impl.dao.sqlLocationLevelQuery
import com.example.union_sync_impl.data.mapper.toLocationSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import org.openapitools.client.custom_api.TerminalLocationControllerApi

/**
 * Locations form a tree by parentId; offline from the database, online from the server.
 */
class LocationSyncApiImpl(
    private val locationDao: LocationDao,
    private val terminalLocationControllerApi: TerminalLocationControllerApi
) : LocationSyncApi {
    /**
     * A null id returns null without any query. Offline, a missing row also gives null; online,
     * the server's response is mapped as returned.
     */
    override suspend fun getLocationById(id: String?, isOnlineMode: Boolean): LocationSyncEntity? {
        if (id == null) return null
        return if (!isOnlineMode) {
            locationDao.getLocationById(id)?.toLocationSyncEntity()
        } else {
            terminalLocationControllerApi.apiTerminalLocationsByIdGet(id).toLocationSyncEntity()
        }
    }

    /**
     * Each id is one separate lookup, kept in order; ids that give null are dropped, so the result
     * can be shorter than ids.
     */
    override suspend fun getLocationsByIds(ids: List<String>, isOnlineMode: Boolean): List<LocationSyncEntity> =
        ids.mapNotNull { getLocationById(it, isOnlineMode) }

    /**
     * Each step inserts at the front, so for C whose parent is B whose parent is A the result is
     * [A, B, C]. The walk ends on a null parentId or, offline, on a missing row, keeping what was
     * found so far.
     */
    override suspend fun getLocationFullPath(idLocation: String?, isOnlineMode: Boolean): List<LocationSyncEntity> {
        val path = mutableListOf<LocationSyncEntity>()
        var id = idLocation
        // A location seen twice means a loop in the data; the walk stops there.
        while (id != null && path.none { it.id == id }) {
            val location = if (!isOnlineMode) {
                locationDao.getLocationById(id)?.let { it.locationDb.parentId to it.toLocationSyncEntity() }
            } else {
                terminalLocationControllerApi.apiTerminalLocationsByIdGet(id).let { it.parentId to it.toLocationSyncEntity() }
            } ?: break
            path.add(0, location.second)
            id = location.first
        }
        return path
    }

    /**
     * Offline from the database; online each level whole from the server (its first page gives the total).
     */
    override suspend fun getAllLocationsIdsByParentId(parentId: String, isOnlineMode: Boolean): List<String> {
        // Online, a first request for page 0 with size 1 is read only for its total; a second asks
        // for all children as one page of that size.
        val children = if (!isOnlineMode) locationDao.getAll(parentId).map { it.id } else {
            val total = terminalLocationControllerApi.apiTerminalLocationsGet(parentId, null, 0, 1).total ?: 0
            terminalLocationControllerApi.apiTerminalLocationsGet(parentId, null, 0, total).list.orEmpty().map { it.id }
        }
        // Children come before deeper descendants: for P with children A and B, where A has child
        // A1, the result is [A, B, A1].
        return children + children.flatMap { getAllLocationsIdsByParentId(it, isOnlineMode) }
    }

    override suspend fun getLocations(
        parentId: String?,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<LocationSyncEntity> = if (!isOnlineMode) {
        locationDao.getLocationsByParentId(sqlLocationLevelQuery(parentId, textQuery, offset, limit))
            .map { it.toLocationSyncEntity(null) }
    } else {
        val pageGetter = PageGetter(offset, limit)
        terminalLocationControllerApi.apiTerminalLocationsGet(
            parentId, textQuery, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize
        ).list.orEmpty().map { it.toLocationSyncEntity() }
    }
}

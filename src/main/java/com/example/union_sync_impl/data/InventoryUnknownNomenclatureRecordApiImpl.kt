/*
 * Reads and writes inventory unknown-nomenclature records, either in the local database or on the
 * remote server, chosen per call by the online-mode flag. getAll queries the DAO offline or
 * fetches one server page online. In both cases it attaches each record's full location path
 * through the location sync API before returning entities. saveAll posts records to the server and
 * maps the response back when online, or inserts them locally when offline. All work runs on the
 * IO dispatcher.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.InventoryUnknownNomenclatureRecordApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import com.example.union_sync_impl.dao.InventoryUnknownNomenclatureRecordDao
import com.example.union_sync_impl.dao.sqlInventoryUnknownNomenclatureRecordQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toEntity
import com.example.union_sync_impl.utils.PageGetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.InventoryUnknownNomenclatureRecordControllerApi
import org.openapitools.client.models.InventoryUnknownNomenclatureRecordDtos

class InventoryUnknownNomenclatureRecordApiImpl(
    private val inventoryUnknownNomenclatureRecordDao: InventoryUnknownNomenclatureRecordDao,
    private val inventoryUnknownNomenclatureRecordControllerApi: InventoryUnknownNomenclatureRecordControllerApi,
    private val locationSyncApi: LocationSyncApi,
) : InventoryUnknownNomenclatureRecordApi {

    override suspend fun getAll(
        offset: Long?,
        limit: Long?,
        inventoryId: String,
        isOnlineMode: Boolean,
    ): List<InventoryUnknownNomenclatureRecordEntity> =
        withContext(Dispatchers.IO) {
            when {
                isOnlineMode.not() -> {
                    // Offline, offset and limit go directly into the SQL query, filtered by
                    // inventoryId.
                    inventoryUnknownNomenclatureRecordDao.getAll(
                        sqlInventoryUnknownNomenclatureRecordQuery(
                            offset = offset,
                            limit = limit,
                            inventoryId = inventoryId,
                        )
                    ).map {
                        // Each row causes its own location path lookup, so a result of N records
                        // makes N lookups, all made with isOnlineMode false.
                        it.toEntity(
                            locationSyncApi.getLocationFullPath(
                                idLocation = it.locationId,
                                isOnlineMode = isOnlineMode
                            )
                        )
                    }
                }

                else -> {
                    // The server pages by page number and size, so PageGetter turns the caller's
                    // offset and limit into those values; the page is derived from its own
                    // pageSize.
                    val pageGetter = PageGetter(offset, limit)
                    val size = pageGetter.pageSize
                    inventoryUnknownNomenclatureRecordControllerApi.getInventoryUnknownNomenclatureRecords(
                        page = pageGetter.getPage(size),
                        size = size,
                        inventoryId = inventoryId,
                    ).list?.map {
                        it.toEntity(
                            locationSyncApi.getLocationFullPath(
                                idLocation = it.locationId,
                                isOnlineMode = isOnlineMode
                            )
                        )
                    } ?: emptyList()
                }

            }
        }

    override suspend fun saveAll(
        isOnlineMode: Boolean,
        records: List<InventoryUnknownNomenclatureRecordEntity>,
    ): List<InventoryUnknownNomenclatureRecordEntity> = withContext(Dispatchers.IO) {
        when {
            isOnlineMode -> {
                inventoryUnknownNomenclatureRecordControllerApi
                    .postInventoryUnknownNomenclatureRecord(
                        list = InventoryUnknownNomenclatureRecordDtos(
                            inventoryUnknownNomenclatureRecords = records.map {
                                it.toDto()
                            }
                        )
                    ).body()?.value?.map {
                        it.toEntity(
                            locationSyncApi.getLocationFullPath(
                                idLocation = it.locationId,
                                isOnlineMode = isOnlineMode
                            )
                        )
                    } ?: emptyList()
            }

            else -> {
                inventoryUnknownNomenclatureRecordDao.insertAll(records = records.map {
                    it.toDb()
                })
                // Offline callers get an empty list, not the inserted records, so the return value
                // cannot confirm what was stored.
                emptyList()
            }
        }
    }
}

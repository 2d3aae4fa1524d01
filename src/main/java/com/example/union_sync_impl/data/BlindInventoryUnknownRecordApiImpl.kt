/*
 * Reads and writes unknown records of a blind inventory, choosing on each call between the local
 * DAO and the remote controller API by the isOnlineMode flag. Reads turn database rows or server
 * models into entities, and writes turn entities into database models or DTOs. Both paths switch
 * to the IO dispatcher before touching storage or the network.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BlindInventoryUnknownRecordApi
import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import com.example.union_sync_impl.dao.BlindInventoryUnknownRecordDao
import com.example.union_sync_impl.dao.sqlBlindInventoryUnknownRecordQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toEntity
import com.example.union_sync_impl.utils.PageGetter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.openapitools.client.apis.BlindInventoryUnknownRecordControllerApi
import org.openapitools.client.models.BlindInventoryUnknownRecordDtos

internal class BlindInventoryUnknownRecordApiImpl(
    private val blindInventoryUnknownRecordDao: BlindInventoryUnknownRecordDao,
    private val blindInventoryUnknownRecordControllerApi: BlindInventoryUnknownRecordControllerApi,
) : BlindInventoryUnknownRecordApi {
    override suspend fun getAll(
        offset: Long?,
        limit: Long?,
        blindInventoryId: String,
        isOnlineMode: Boolean
    ): List<BlindInventoryUnknownRecordEntity> =
        withContext(Dispatchers.IO) {

            // Offline reads filter by blindInventoryId and pass offset and limit unchanged into
            // the SQL query builder.
            if (!isOnlineMode) {
                blindInventoryUnknownRecordDao.getAll(
                    sqlBlindInventoryUnknownRecordQuery(
                        offset = offset,
                        limit = limit,
                        blindInventoryId = blindInventoryId,
                    )
                ).map { it.toEntity() }
            } else {
                // The server is asked for a page number, so PageGetter turns the offset and limit
                // into a page index, while limit itself is still sent as the size.
                val pageGetter = PageGetter(offset = offset, limit = limit)
                val pageSize = pageGetter.pageSize
                val page = pageGetter.getPage(pageSize)

                // A response with a null list gives an empty result instead of null.
                blindInventoryUnknownRecordControllerApi.getBlindInventoryUnknownRecord(
                    page = page,
                    size = limit,
                    blindInventoryId = blindInventoryId,
                ).list?.map { it.toEntity() } ?: emptyList()
            }
        }

    override suspend fun saveAll(records: List<BlindInventoryUnknownRecordEntity>, isOnlineMode: Boolean) {
        withContext(Dispatchers.IO) {

            // Online saves send all records in one POST body, and nothing is written locally in
            // that mode.
            if (isOnlineMode) {
                blindInventoryUnknownRecordControllerApi.postBlindInventoryUnknownRecord(
                    list = BlindInventoryUnknownRecordDtos(
                        records.map { it.toDto() }
                    )
                )
            } else {
                blindInventoryUnknownRecordDao.insertAll(records.map { it.toDb() })
            }
        }
    }
}

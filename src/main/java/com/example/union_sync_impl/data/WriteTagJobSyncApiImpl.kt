/*
 * Serves write-tag jobs from either the local database or the remote job controllers, and the
 * isOnlineMode flag picks the source on each call. Every public method switches to the io
 * dispatcher before touching either source. Offline results combine job rows with the responsible
 * employee and the record count, both read through the DAOs. Online results take the responsible
 * from the job DTO and fetch the record and remains totals with extra requests. Only the offline
 * branches use the two private helpers.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.WriteTagJobSyncApi
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.WriteTagJobSyncEntity
import com.example.union_sync_impl.dao.EmployeeDao
import com.example.union_sync_impl.dao.WriteTagJobDao
import com.example.union_sync_impl.dao.WriteTagJobRecordDao
import com.example.union_sync_impl.dao.writeTagJobQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.WriteTagJobControllerApi
import org.openapitools.client.apis.WriteTagJobRecordControllerApi
import org.openapitools.client.apis.WriteTagJobRemainsRecordControllerApi

internal class WriteTagJobSyncApiImpl(
    private val writeTagJobDao: WriteTagJobDao,
    private val writeTagJobRecordDao: WriteTagJobRecordDao,
    private val employeeDao: EmployeeDao,
    private val writeTagJobControllerApi: WriteTagJobControllerApi,
    private val writeTagJobRecordControllerApi: WriteTagJobRecordControllerApi,
    private val coreDispatchers: CoreDispatchers,
    private val writeTagJobRemainsRecordControllerApi: WriteTagJobRemainsRecordControllerApi,
) : WriteTagJobSyncApi {

    override suspend fun getJobs(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        number: String?,
        isOnlineMode: Boolean,
    ): List<WriteTagJobSyncEntity> = withContext(coreDispatchers.io) {
        // Each row becomes its own async coroutine, so the employee lookups and record counts for
        // all rows run concurrently. awaitAll keeps the row order. The remains count is always
        // passed as 0 offline.
        if (!isOnlineMode) writeTagJobDao.getAll(
            writeTagJobQuery(
                textQuery,
                limit,
                offset,
            )
        ).map { async { it.toSyncEntity(getEmployeeFromDbById(it.responsibleId), getAccountingObjectsSizeForJob(it.id), 0) } }.awaitAll()
        else {
            // Converts offset and limit into the page and pageSize arguments that the remote
            // getItems call takes.
            val pageGetter = PageGetter(offset, limit)
            val pageSize = pageGetter.pageSize
            val page = pageGetter.getPage(pageSize)
            writeTagJobControllerApi.getItems(
                page = page,
                pageSize = pageSize,
                query = textQuery,
            )
                .list.orEmpty().map {
                    async {
                        it.toSyncEntity(
                            it.extendedResponsible?.toSyncEntity(),
                            writeTagJobRecordControllerApi.getRecordsByJobId(
                                id = it.id,
                            ).total ?: 0,
                            writeTagJobRemainsRecordControllerApi.getRemainsRecords(
                                id = it.id,
                            ).total ?: 0,
                        )
                    }
                }.awaitAll()
        }
    }

    /**
     * Offline, textQuery is not passed to the DAO, so the count covers all stored jobs rather than
     * only those matching the query.
     */
    override suspend fun getCount(
        textQuery: String?,
        isOnlineMode: Boolean,
    ): Long = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            // Only the total is needed, so a single item is requested
            writeTagJobControllerApi.getItems(
                pageSize = 1,
                query = textQuery
            ).total ?: 0
        } else writeTagJobDao.getCount()
    }

    override suspend fun getJobDetails(
        id: String,
        isOnlineMode: Boolean,
    ): WriteTagJobSyncEntity = withContext(coreDispatchers.io) {
        // Online details pass 0 for both the record and remains counts, unlike the online list,
        // which fetches both totals per job.
        if (isOnlineMode) {
            writeTagJobControllerApi.getById(id)
                .value
                .let {
                    it.toSyncEntity(
                        it.extendedResponsible?.toSyncEntity(),
                        0,
                        0,
                    )
                }
        } else {
            // Offline details read the record count from the local DAO but leave remains at 0, the
            // same as the offline list.
            writeTagJobDao.getById(id)
                .let {
                    it.toSyncEntity(getEmployeeFromDbById(it.responsibleId), getAccountingObjectsSizeForJob(it.id), 0)
                }
        }
    }

    /**
     * Writes to exactly one store, the remote controller when online and the DAO otherwise.
     * Nothing here copies the change to the other side.
     */
    override suspend fun updateJob(
        writeTagJobSyncEntity: WriteTagJobSyncEntity,
        isOnlineMode: Boolean,
    ): Unit = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            writeTagJobControllerApi.update(writeTagJobSyncEntity.id, writeTagJobSyncEntity.toDto())
        } else {
            writeTagJobDao.update(writeTagJobSyncEntity.toDb())
        }
    }

    /**
     * Returns null when no id is given or the DAO finds no employee for it, so a job without a
     * known responsible still maps with a null responsible.
     */
    private suspend fun getEmployeeFromDbById(
        id: String?,
    ): EmployeeSyncEntity? {
        if (id == null) return null
        val responsibleDb =
            employeeDao.getFullById(id)?.employeeDb ?: return null
        return responsibleDb.toSyncEntity()
    }

    /**
     * Counts the locally stored records belonging to this job. It is used as the record count on
     * both offline paths.
     */
    private suspend fun getAccountingObjectsSizeForJob(
        writeTagJobId: String,
    ): Long {
        return writeTagJobRecordDao.getCountById(writeTagJobId)
    }
}

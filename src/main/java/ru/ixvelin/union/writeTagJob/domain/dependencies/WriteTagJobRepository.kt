package ru.ixvelin.union.writeTagJob.domain.dependencies

import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobDomain

/**
 * getCount and getJobs share the optional textQuery filter, so a count can size paging over offset
 * and limit for the same query.
 */
interface WriteTagJobRepository  {

    /** Получить задание на создание метки */
    suspend fun getDocumentById(id: String): WriteTagJobDomain

    /** Получить количество заданий на создание меток */
    suspend fun getCount(textQuery: String? = null): Long

    /** Получить задания на создание метки */
    suspend fun getJobs(
        textQuery: String? = null,
        offset: Long?,
        limit: Long?
    ): Flow<List<WriteTagJobDomain>>

    /** Обновить задание на создание метки */
    suspend fun updateJob(writeTagJobDomain: WriteTagJobDomain)
}

/*
 * Fetches print jobs from the sync API and maps them to domain entities, handed back as a cold
 * flow. Nothing runs until the flow is collected, and the online-mode flag is read at that moment.
 */
package ru.ixvelin.union.printJobs.data

import com.example.union_sync_api.data.PrintJobSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.printJobs.data.mapper.toPrintJobDomains
import ru.ixvelin.union.printJobs.domain.dependencies.PrintJobsRepository
import ru.ixvelin.union.printJobs.domain.entity.PrintJobDomain

class PrintJobsRepositoryImpl(
    private val printJobSyncApi: PrintJobSyncApi,
    private val coreDispatchers: CoreDispatchers,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
) : PrintJobsRepository {

    override suspend fun getPrintJobs(
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): Flow<List<PrintJobDomain>> = flow {
        // Each collection emits exactly one list. The API call and mapping run on the IO
        // dispatcher through flowOn, and any exception ends the flow at the collector.
        printJobSyncApi.getPrintJobs(
            textQuery = textQuery,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        )
            .toPrintJobDomains()
            .let { emit(it) }

    }.flowOn(coreDispatchers.io)
}

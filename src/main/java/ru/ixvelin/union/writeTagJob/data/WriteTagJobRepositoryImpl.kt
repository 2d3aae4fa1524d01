/*
 * Serves write-tag jobs to the domain layer by passing each call to the sync API with the current
 * online-mode flag and running the work on the IO dispatcher. Job lists come back as a cold flow
 * that emits one mapped list, while counts, details and updates are plain suspend calls. An update
 * first looks up the employee named by the job's molId, so the saved entity carries that employee,
 * and then stamps it with the current login.
 */
package ru.ixvelin.union.writeTagJob.data

import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.WriteTagJobSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.writeTagJob.data.mapper.map
import ru.ixvelin.union.writeTagJob.data.mapper.toDomain
import ru.ixvelin.union.writeTagJob.data.mapper.toSyncEntity
import ru.ixvelin.union.writeTagJob.domain.dependencies.WriteTagJobRepository
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobDomain

class WriteTagJobRepositoryImpl(
    private val syncApi: WriteTagJobSyncApi,
    private val coreDispatchers: CoreDispatchers,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val employeeSyncApi: EmployeeSyncApi,
    private val authMainInteractor: AuthMainInteractor,
) : WriteTagJobRepository {

    override suspend fun getJobs(
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): Flow<List<WriteTagJobDomain>> {
        // The flow is cold, so the sync query and the online-mode check run only when a collector
        // starts; flowOn keeps that work on IO without changing the collector's context.
        return flow {
            emit(
                syncApi.getJobs(
                    textQuery = textQuery,
                    limit = limit,
                    offset = offset,
                    isOnlineMode = isOnlineModeUseCase.execute()
                ).map()
            )
        }.flowOn(coreDispatchers.io)
    }

    /**
     * Only the text filter is passed here, with no offset or limit.
     */
    override suspend fun getCount(textQuery: String?): Long {
        return withContext(coreDispatchers.io) {
            syncApi.getCount(
                textQuery = textQuery,
                isOnlineMode = isOnlineModeUseCase.execute()
            )
        }
    }

    override suspend fun updateJob(writeTagJobDomain: WriteTagJobDomain) {
        withContext(coreDispatchers.io) {
            // A null molId is sent as an empty id, and when no detail comes back the entity is
            // built with a null mol.
            val employee = employeeSyncApi.getEmployeeDetail(
                id = writeTagJobDomain.molId.orEmpty(),
                isOnlineMode = isOnlineModeUseCase.execute()
            )

            // The job is saved on behalf of the currently logged-in user
            syncApi.updateJob(
                writeTagJobDomain.toSyncEntity(mol = employee?.employee).copy(
                    userUpdated = authMainInteractor.getLogin()
                ),
                isOnlineMode = isOnlineModeUseCase.execute(),
            )
        }
    }

    override suspend fun getDocumentById(id: String): WriteTagJobDomain {
        return withContext(coreDispatchers.io) {
            // The mapping to the domain type also runs inside the IO context, so callers receive a
            // finished entity.
            syncApi.getJobDetails(
                id = id,
                isOnlineMode = isOnlineModeUseCase.execute()
            ).toDomain()
        }
    }
}

/*
 * Serves malfunction data by calling the sync API and mapping its entities to the domain model.
 * Each call reads the current online-mode flag and passes it to the API. The two reads switch to
 * the IO dispatcher.
 */
package ru.ixvelin.union.malfunctions.data

import com.example.union_sync_api.data.MalfunctionSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.malfunctions.domain.MalfunctionDomain
import ru.ixvelin.union.malfunctions.domain.MalfunctionRepository

class MalfunctionRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val syncApi: MalfunctionSyncApi
) : MalfunctionRepository {

    override suspend fun getMalfunctions(
        searchQuery: String?,
        limit: Long?,
        offset: Long?
    ): List<MalfunctionDomain> {
        // searchQuery, limit and offset are passed through unchanged, including nulls, so the API
        // decides what an absent limit or query means.
        return withContext(coreDispatchers.io) {
            syncApi.getMalfunctions(
                isOnlineMode = isOnlineModeUseCase.execute(),
                offset = offset,
                limit = limit,
                textQuery = searchQuery
            ).map { it.toDomain() }
        }
    }

    override suspend fun getMalfunction(id: String): MalfunctionDomain? {
        return withContext(coreDispatchers.io) {
            // Returns null when the API finds no record with this id.
            syncApi.getMalfunction(
                isOnlineMode = isOnlineModeUseCase.execute(),
                id = id
            )?.toDomain()
        }
    }

    /**
     * Only the raw fields are sent, through toSyncEntity. Unlike the reads, this runs in the
     * caller's coroutine context and does not switch to the IO dispatcher.
     */
    override suspend fun updateMalfunction(malfunction: MalfunctionDomain) {
        syncApi.updateMalfunction(
            isOnlineMode = isOnlineModeUseCase.execute(),
            malfunction = malfunction.toSyncEntity()
        )
    }
}

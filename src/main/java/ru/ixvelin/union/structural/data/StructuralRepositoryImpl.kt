/*
 * Passes structural unit queries on to StructuralSyncApi, adding the current online mode to each
 * call and mapping the results to domain entities.
 */
package ru.ixvelin.union.structural.data

import com.example.union_sync_api.data.StructuralSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.structural.data.mapper.map
import ru.ixvelin.union.structural.domain.dependencies.StructuralRepository
import ru.ixvelin.union.structural.domain.entity.StructuralDomain

/** Structural units from the local database or the server, as the online mode says. */
class StructuralRepositoryImpl(
    private val structuralSyncApi: StructuralSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : StructuralRepository {

    /**
     * The search text goes to the API as textQuery; the online mode is read afresh on each call,
     * so a change of mode applies from the next load on.
     */
    override suspend fun getStructurals(
        parentId: String?,
        searchText: String?,
        offset: Long?,
        limit: Long?,
        balanceUnitId: String?
    ): List<StructuralDomain> = structuralSyncApi.getStructurals(
        parentId = parentId,
        textQuery = searchText,
        offset = offset,
        limit = limit,
        balanceUnitId = balanceUnitId,
        isOnlineMode = isOnlineModeUseCase.execute()
    ).map()

    /**
     * A new empty mutable list is passed on every call, so no path is carried over from one lookup
     * to the next.
     */
    override suspend fun getStructuralFullPath(childId: String): List<StructuralDomain> =
        structuralSyncApi.getStructuralFullPath(childId, mutableListOf(), isOnlineModeUseCase.execute()).map()
}

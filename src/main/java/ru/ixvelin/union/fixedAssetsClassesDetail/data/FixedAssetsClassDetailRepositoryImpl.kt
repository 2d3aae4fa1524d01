/*
 * Fetches a fixed-assets class detail by id from the sync API, passing the online-mode flag read
 * from the use case, then maps the result to the domain type.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.data

import com.example.union_sync_api.data.FixedAssetsClassesSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.fixedAssetsClassesDetail.domain.dependencies.FixedAssetsClassDetailRepository
import ru.ixvelin.union.fixedAssetsClassesDetail.domain.entity.FixedAssetsClassDetailDomain

class FixedAssetsClassDetailRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val fixedAssetsClassesSyncApi: FixedAssetsClassesSyncApi,
) : FixedAssetsClassDetailRepository {

    override suspend fun getFixedAssetsClassDetail(id: String): FixedAssetsClassDetailDomain {
        // The flag is read on every call, so a mode switch takes effect on the next request.
        val isOnlineMode = isOnlineModeUseCase.execute()
        return fixedAssetsClassesSyncApi.getFixedAssetsClassesDetail(id = id, isOnlineMode = isOnlineMode).toDomain()
    }
}

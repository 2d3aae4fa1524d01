/*
 * Fetches a project's detail from ProjectsSyncApi on the IO dispatcher and maps the result to the
 * domain model.
 */
package ru.ixvelin.union.projectDetail.data

import com.example.union_sync_api.data.ProjectsSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.projectDetail.data.mapper.toDomain
import ru.ixvelin.union.projectDetail.domain.dependencies.ProjectDetailRepository
import ru.ixvelin.union.projectDetail.domain.entity.ProjectDetailDomain

class ProjectDetailRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val projectsSyncApi: ProjectsSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : ProjectDetailRepository {
    override suspend fun getProjectDetailById(id: String): ProjectDetailDomain {
        // Any exception from the API call or the mapping reaches the caller unchanged.
        return withContext(coreDispatchers.io) {
            projectsSyncApi.getProjectsDetail(
                id = id,
                isOnlineMode = isOnlineModeUseCase.execute()
            ).toDomain()
        }
    }
}

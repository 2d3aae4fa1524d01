/*
 * Fetches projects from the sync API on the IO dispatcher and maps the returned sync entities to
 * domain objects. The online-mode flag is read again on every call, so each request uses the mode
 * in effect at that moment.
 */
package ru.ixvelin.union.project.data

import com.example.union_sync_api.data.ProjectsSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.project.data.mapper.map
import ru.ixvelin.union.project.domain.dependencies.ProjectRepository
import ru.ixvelin.union.project.domain.entity.ProjectDomain

class ProjectRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val projectsSyncApi: ProjectsSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : ProjectRepository {

    /**
     * A null query reaches the sync API as an empty one; null offset and limit pass unchanged.
     */
    override suspend fun getProject(
        searchQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<ProjectDomain> = withContext(coreDispatchers.io) {
        // The `.map()` here is the list extension from the mapper package, which turns sync
        // entities into `ProjectDomain` values.
        projectsSyncApi.getProjects(
            textQuery = searchQuery.orEmpty(),
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map()
    }

}

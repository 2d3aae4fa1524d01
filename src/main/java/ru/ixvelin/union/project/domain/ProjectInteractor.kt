/*
 * Entry point for loading projects. It passes the optional search text, offset and limit straight
 * to the repository on the IO dispatcher, and every argument defaults to null.
 */
package ru.ixvelin.union.project.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.project.domain.dependencies.ProjectRepository
import ru.ixvelin.union.project.domain.entity.ProjectDomain

class ProjectInteractor(
    private val repository: ProjectRepository,
    private val coreDispatchers: CoreDispatchers,
) {

    suspend fun getProject(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
    ): List<ProjectDomain> = withContext(coreDispatchers.io) {
        // The repository also switches to the IO dispatcher itself, so the result is the same
        // whichever layer a caller uses.
        repository.getProject(
            searchQuery = searchQuery,
            offset = offset,
            limit = limit
        )
    }
}

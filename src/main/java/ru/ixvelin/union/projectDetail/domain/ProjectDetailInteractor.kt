/*
 * Fetches a project's detail by id from the repository on the IO dispatcher, so the lookup runs
 * off the caller's dispatcher.
 */
package ru.ixvelin.union.projectDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.projectDetail.domain.dependencies.ProjectDetailRepository
import ru.ixvelin.union.projectDetail.domain.entity.ProjectDetailDomain

class ProjectDetailInteractor(
    private val repository: ProjectDetailRepository,
    private val coreDispatchers: CoreDispatchers
) {

    suspend fun getProjectDetail(id: String): ProjectDetailDomain {
        // withContext suspends the caller until the repository returns, then hands back its
        // result.
        return withContext(coreDispatchers.io) {
            repository.getProjectDetailById(id)
        }
    }
}

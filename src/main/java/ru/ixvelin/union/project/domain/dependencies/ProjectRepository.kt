/*
 * Contract for fetching projects by optional search text, offset and limit, with all three
 * defaulting to null.
 */
package ru.ixvelin.union.project.domain.dependencies

import ru.ixvelin.union.project.domain.entity.ProjectDomain

interface ProjectRepository {

    suspend fun getProject(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
    ): List<ProjectDomain>

}

/*
 * Defines the suspending lookup the interactor uses to load a project's detail by id.
 */
package ru.ixvelin.union.projectDetail.domain.dependencies

import ru.ixvelin.union.projectDetail.domain.entity.ProjectDetailDomain

interface ProjectDetailRepository {
    suspend fun getProjectDetailById(id: String): ProjectDetailDomain
}

/*
 * Loads project lists and single projects either from the local ProjectsDao or from the remote
 * ProjectsControllerApi, as isOnlineMode selects. Both sources are mapped to ProjectsSyncEntity,
 * and the work runs on the IO dispatcher.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.ProjectsSyncApi
import com.example.union_sync_api.entity.ProjectsSyncEntity
import com.example.union_sync_impl.dao.ProjectsDao
import com.example.union_sync_impl.dao.sqlProjectsQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.ProjectsControllerApi

class ProjectsSyncApiImpl(
    private val dispatchers: CoreDispatchers,
    private val projectsApi: ProjectsControllerApi,
    private val projectsDao: ProjectsDao
) : ProjectsSyncApi {

    override suspend fun getProjects(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<ProjectsSyncEntity> {
        // The page and pageSize built from PageGetter are used only by the online branch, while
        // the offline query takes the raw offset and limit.
        val getter = PageGetter(offset, limit)
        val pageSize = getter.pageSize
        val page = getter.getPage(pageSize)
        return withContext(dispatchers.io) {
            if (!isOnlineMode) {
                projectsDao.getAll(sqlProjectsQuery(textQuery, offset, limit))
                    .map { it.toSyncEntity() }
            } else {
                // A missing list in the response yields an empty result, not an error.
                projectsApi.apiCatalogsProjectsGet(page, pageSize, textQuery).list.orEmpty().map {
                    it.toSyncEntity()
                }
            }
        }
    }

    override suspend fun getProjectsDetail(
        id: String,
        isOnlineMode: Boolean
    ): ProjectsSyncEntity {
        return withContext(dispatchers.io) {
            if (isOnlineMode) {
                projectsApi.apiCatalogsProjectsIdGet(id).value.toSyncEntity()
            } else {
                // A project that is missing locally throws IllegalArgumentException with the
                // message "No project <id>".
                requireNotNull(projectsDao.getById(id)) { "No project $id" }.toSyncEntity()
            }
        }
    }
}

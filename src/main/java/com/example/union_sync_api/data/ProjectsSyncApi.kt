/*
 * Suspending contract for listing projects with an optional text query and paging, and for
 * fetching one project by id.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.ProjectsSyncEntity

interface ProjectsSyncApi {
  suspend fun getProjects(
      textQuery: String?,
      offset: Long? = null,
      limit: Long? = null,
      isOnlineMode: Boolean
  ): List<ProjectsSyncEntity>

  suspend fun getProjectsDetail(id: String, isOnlineMode: Boolean): ProjectsSyncEntity
}

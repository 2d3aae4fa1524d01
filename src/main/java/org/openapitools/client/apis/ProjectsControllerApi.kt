/*
 * Retrofit endpoints for catalog projects: a paged, optionally searched list wrapped in
 * PaginationWrapper, and one project by id wrapped in ResponseWrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ProjectsDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProjectsControllerApi {
    /**
     * Retrofit leaves null page, size or searchQuery arguments out of the query string.
     */
    @GET("api/catalogs/projects")
    suspend fun apiCatalogsProjectsGet(@Query("page") page: Long?, @Query("size") size: Long?, @Query("searchQuery") searchQuery: String?): PaginationWrapper<ProjectsDtoV2>

    @GET("api/catalogs/projects/{id}")
    suspend fun apiCatalogsProjectsIdGet(@Path("id") id: String): ResponseWrapper<ProjectsDtoV2>

}

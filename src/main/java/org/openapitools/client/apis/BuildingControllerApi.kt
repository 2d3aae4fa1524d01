package org.openapitools.client.apis

import org.openapitools.client.models.BuildingDtoV2
import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.PostResponseV2
import org.openapitools.client.models.PutResponseV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Listing defaults to page 0, size 1 and sort catalogItemName,asc; passing null for any of them
 * omits that parameter, so the server's own default applies. Delete, update and create return
 * Response, so a non-2xx status does not throw and callers must check isSuccessful. The two reads
 * that return wrappers throw HttpException instead. A null extend is left out of the by-ID
 * request.
 */
interface BuildingControllerApi {
    /**
     * Get buildings
     * 
     * @param page pageNumber for pageable (optional, default to 0)
     * @param limit pageSize for pageable (optional, default to 1)
     * @param searchQuery Search query (optional)
     * @param sort Sort (optional, default to catalogItemName,asc)
     */
    @GET("api/catalogs/buildings")
    suspend fun apiCatalogsBuildingsGet(@Query("page") page: Long? = 0, @Query("size") limit: Long? = 1, @Query("searchQuery") searchQuery: String? = null, @Query("sort") sort: String? = "catalogItemName,asc"): PaginationWrapper<BuildingDtoV2>

    /**
     * Delete building
     * 
     * @param id  ID
     * @return DeleteResponseV2
     */
    @DELETE("api/catalogs/buildings/{id}")
    suspend fun apiCatalogsBuildingsIdDelete(@Path("id") id: String): Response<DeleteResponseV2>

    /**
     * Update building
     * 
     * @param id  ID
     * @param buildingDtoV2
     * @return PutResponseV2
     */
    @PUT("api/catalogs/buildings/{id}")
    suspend fun apiCatalogsBuildingsIdPut(@Path("id") id: String, @Body buildingDtoV2: BuildingDtoV2): Response<PutResponseV2>

    /**
     * Create building
     * 
     * @param buildingDtoV2
     * @return PostResponseV2
     */
    @POST("api/catalogs/buildings")
    suspend fun apiCatalogsBuildingsPost(@Body buildingDtoV2: BuildingDtoV2): Response<PostResponseV2>

    /**
     * Get building by ID
     * 
     * @param id  ID
     * @param extend  (optional)
     */
    @GET("api/catalogs/buildings/{id}")
    suspend fun getCatalogsBuildingsById(
        @Path("id") id: String,
        @Query("extend") extend: Boolean? = null
    ): ResponseWrapper<BuildingDtoV2>

}

/*
 * Declares Retrofit suspend calls for the malfunction catalog: read one by id, list pages with
 * optional search, create, and update by id, all returning non-nullable wrappers.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.MalfunctionDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MalfunctionControllerApi {
    /**
     * The path begins with a slash, so Retrofit resolves it against the host root rather than the
     * base URL's path.
     */
    @GET("/api/catalogs/malfunctions/{id}")
    suspend fun getMalfunction(@Path("id") id: String): ResponseWrapper<MalfunctionDtoV2>

    /**
     * Because searchQuery defaults to null, Kotlin callers may omit it, and Retrofit then leaves
     * it out of the query string.
     */
    @GET("/api/catalogs/malfunctions")
    suspend fun getMalfunctions(
        @Query("page") page: Long?,
        @Query("size") size: Long?,
        @Query("searchQuery") searchQuery: String? = null,
    ): PaginationWrapper<MalfunctionDtoV2>

    @POST("/api/catalogs/malfunctions")
    suspend fun postMalfunction(@Body malfuntion: MalfunctionDtoV2): ResponseWrapper<MalfunctionDtoV2>

    /**
     * Sends the id in the path and the full DTO as the body, using the same body type as the
     * create call.
     */
    @PUT("/api/catalogs/malfunctions/{id}")
    suspend fun putMalfunction(@Path("id") id: String, @Body malfuntion: MalfunctionDtoV2): ResponseWrapper<MalfunctionDtoV2>
}

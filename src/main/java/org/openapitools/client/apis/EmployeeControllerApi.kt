package org.openapitools.client.apis

import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.EmployeeDtoV2
import org.openapitools.client.models.EmployeeResponse
import org.openapitools.client.models.EmployeesResponse
import org.openapitools.client.models.PostResponseV2
import org.openapitools.client.models.PutResponseV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Calls that return a bare body, like the list and single get, throw HttpException on a non-2xx
 * status; calls that return Response do not. The list filter structuralId is sent as
 * structuralUnit. Null query arguments, including a null extend, are left out of the URL.
 */
interface EmployeeControllerApi {
    /**
     * @param searchQuery  (optional)
     * @param structuralId  (optional)
     * @param page  (optional)
     * @param size  (optional)
     * @return [EmployeesResponse]
     */
    @GET("api/catalogs/employees")
    suspend fun apiCatalogsEmployeesGet(
        @Query("searchQuery") searchQuery: kotlin.String?,
         @Query("structuralUnit") structuralId: String?,
         @Query("page") page: kotlin.Long?,
         @Query("size") size: kotlin.Long?
    ): EmployeesResponse

    /**
     * @param id The entity ID.
     * @return [Response]<[DeleteResponseV2]>
     */
    @DELETE("api/catalogs/employees/{id}")
    suspend fun apiCatalogsEmployeesIdDelete(@Path("id") id: String): Response<DeleteResponseV2>

    /**
     * @param id The entity ID.
     * @param extend  (optional, default to true)
     * @return [EmployeeResponse]
     */
    @GET("api/catalogs/employees/{id}")
    suspend fun apiCatalogsEmployeesIdGet(@Path("id") id: String, @Query("extend") extend: Boolean? = true): EmployeeResponse

    /**
     * @param id The entity ID.
     * @param employeeDtoV2 
     * @return [Response]<[PutResponseV2]>
     */
    @PUT("api/catalogs/employees/{id}")
    suspend fun apiCatalogsEmployeesIdPut(@Path("id") id: String, @Body employeeDtoV2: EmployeeDtoV2): Response<PutResponseV2>

    /**
     * @param employeeDtoV2 
     * @return [Response]<[PostResponseV2]>
     */
    @POST("api/catalogs/employees")
    suspend fun apiCatalogsEmployeesPost(@Body employeeDtoV2: EmployeeDtoV2): Response<PostResponseV2>

}

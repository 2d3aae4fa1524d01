/*
 * Fetches one page of departments from the catalog endpoint through a Retrofit suspend call.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.CustomDepartmentDto
import org.openapitools.client.models.GetAllResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Page and size are sent as query parameters, with defaults of 0 and 100.
 */
public interface DepartmentApi {
    /**
     * get Department (catalogs)
     * 
     * @return [GetAllResponse<CustomDepartmentDto>]
     */
    @GET("api/catalogs/departments")
    public suspend fun apiCatalogsDepartmentGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
    ): GetAllResponse<CustomDepartmentDto>
}

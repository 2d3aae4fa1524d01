/*
 * Fetches one page of employees from the catalog endpoint through a Retrofit suspend call.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.CustomEmployeeDto
import org.openapitools.client.models.GetAllResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Called without arguments, it sends page=0&size=100, so it requests at most 100 employees.
 */
public interface EmployeeApi {
    /**
     * get Employee (catalogs)
     * 
     * @return [GetAllResponse<CustomEmployeeDto>]
     */
    @GET("api/catalogs/employees")
    public suspend fun apiCatalogsEmployeesGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
    ): GetAllResponse<CustomEmployeeDto>
}

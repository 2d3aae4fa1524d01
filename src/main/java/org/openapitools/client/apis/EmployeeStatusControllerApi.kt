/*
 * Reads employee-status enumeration values over Retrofit, either the full set as a paginated
 * wrapper or one value by ID in a response wrapper. Bodies are decoded directly, so an error
 * status throws.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface EmployeeStatusControllerApi {
    /**
     * @return [PaginationWrapper<EnumDtoV2>]
     */
    @GET("api/enums/employee-statuses")
    suspend fun apiEnumsEmployeeStatusesGet(): PaginationWrapper<EnumDtoV2>

    /**
     * @param id The entity ID.
     * @return [ResponseWrapper<EnumDtoV2>]
     */
    @GET("api/enums/employee-statuses/{id}")
    suspend fun apiEnumsEmployeeStatusesIdGet(@Path("id") id: String): ResponseWrapper<EnumDtoV2>

}

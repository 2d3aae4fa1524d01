/*
 * Reads the repair status enumeration from api/enums/repair-statuses, either one value by id or
 * all values. Each call returns a Response for the caller to check.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumGetResponseV2
import org.openapitools.client.models.GetAllResponseV2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RepairStatusControllerApi {
    @GET("api/enums/repair-statuses/{id}")
    suspend fun apiEnumsRepairStatusesIdGet(@Path("id") id: String): Response<EnumGetResponseV2>

    @GET("api/enums/repair-statuses")
    suspend fun apiEnumsRepairStatusesGet(): Response<GetAllResponseV2>
}

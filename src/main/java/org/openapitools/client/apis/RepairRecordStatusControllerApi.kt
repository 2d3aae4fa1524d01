/*
 * Reads the repair record status enumeration from api/enums/repair-record-statuses, either one
 * value by id or the full list.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumGetResponseV2
import org.openapitools.client.models.GetAllResponseV2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RepairRecordStatusControllerApi {
    /**
     * Both calls return Response, so the caller checks the status before reading the body.
     */
    @GET("api/enums/repair-record-statuses/{id}")
    suspend fun apiEnumsRepairRecordStatusesIdGet(@Path("id") id: String): Response<EnumGetResponseV2>

    @GET("api/enums/repair-record-statuses")
    suspend fun apiEnumsRepairRecordStatusesGet(): Response<GetAllResponseV2>
}

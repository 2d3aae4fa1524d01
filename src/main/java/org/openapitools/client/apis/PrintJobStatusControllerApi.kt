package org.openapitools.client.apis

import org.openapitools.client.models.EnumGetResponseV2
import org.openapitools.client.models.GetAllResponseV2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Both calls return Response rather than the body, so a failed status does not throw; body() is
 * then null and the status must be checked first.
 */
interface PrintJobStatusControllerApi {
    /**
     * Получение массива статусов процесса печатной формы
     *
     * @return [Response<GetAllResponseV2>]
     */
    @GET("api/enums/print-job-statuses")
    suspend fun apiEnumsPrintJobStatusesGet(): Response<GetAllResponseV2>

    /**
     * Получение информации об статусе процесса печатной формы
     *
     * @param id ID статуса
     * @return [Response<EnumGetResponseV2>]
     */
    @GET("api/enums/print-job-statuses/{id}")
    suspend fun apiEnumsPrintJobStatusesIdGet(
        @Path("id") id: kotlin.String
    ): Response<EnumGetResponseV2>

}

package org.openapitools.client.apis

import org.openapitools.client.models.EnumGetResponseV2
import org.openapitools.client.models.GetAllResponseV2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Unpaged enum lookups under api/enums; as with print job statuses, the Response wrapper leaves a
 * non-2xx status to be checked before body() is read.
 */
interface PrintObjectTypeControllerApi {
    /**
     * Получение массива примитивов печатной формы
     *
     * @return [Response<GetAllResponseV2>]
     */
    @GET("api/enums/print-object-types")
    suspend fun apiEnumsPrintObjectTypesGet(): Response<GetAllResponseV2>

    /**
     * Получение примитива печатной формы
     *
     * @param id ID (например printType)
     * @return [Response<EnumGetResponseV2>]
     */
    @GET("api/enums/print-object-types/{id}")
    suspend fun apiEnumsPrintObjectTypesIdGet(
        @Path("id") id: kotlin.String
    ): Response<EnumGetResponseV2>

}

/*
 * Reads the destruction-conditions enumeration over Retrofit, either the whole set or one entry by
 * ID. Both calls return a raw Response, so a non-2xx status arrives as data rather than as an
 * exception.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumGetResponseV2
import org.openapitools.client.models.GetAllResponseV2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface DestructionConditionsControllerApi {
    /**
     * @return [Response]<[GetAllResponseV2]>
     */
    @GET("api/enums/destruction-conditions")
    suspend fun apiEnumsDestructionConditionsGet(): Response<GetAllResponseV2>

    /**
     * @param id The entity ID.
     * @return [Response]<[EnumGetResponseV2]>
     */
    @GET("api/enums/destruction-conditions/{id}")
    suspend fun apiEnumsDestructionConditionsIdGet(@Path("id") id: String): Response<EnumGetResponseV2>

}

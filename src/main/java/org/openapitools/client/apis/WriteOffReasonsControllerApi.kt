/*
 * Retrofit service that reads the write-off reasons enumeration, either the whole list or one
 * entry by id. Each call returns a Response, so an HTTP error status reaches the caller instead of
 * being thrown.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumGetResponseV2
import org.openapitools.client.models.GetAllResponseV2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface WriteOffReasonsControllerApi {

    @GET("api/enums/write-off-reasons")
    suspend fun apiEnumsWriteOffReasonsGet(): Response<GetAllResponseV2>

    /**
     * The id is inserted into the path to select a single reason.
     */
    @GET("api/enums/write-off-reasons/{id}")
    suspend fun apiEnumsWriteOffReasonsIdGet(@Path("id") id: String): Response<EnumGetResponseV2>

}

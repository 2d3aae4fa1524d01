/*
 * Fetches all entity models from the security API and returns the raw Response for the caller to
 * check.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.GetAllResponseV2
import retrofit2.Response
import retrofit2.http.GET

interface EntityModelControllerApi {
    /**
     * @return [Response]<[GetAllResponseV2]>
     */
    @GET("api/security/entity-models")
    suspend fun apiSecurityEntityModelsGet(): Response<GetAllResponseV2>

}

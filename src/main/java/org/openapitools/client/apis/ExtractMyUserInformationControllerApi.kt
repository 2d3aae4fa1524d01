/*
 * Fetches the configuration at api/my-config as a MyConfigResponse, with no parameters.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.MyConfigResponse
import retrofit2.http.GET

interface ExtractMyUserInformationControllerApi {

    @GET("api/my-config")
    suspend fun apiMyConfigGet(): MyConfigResponse
}

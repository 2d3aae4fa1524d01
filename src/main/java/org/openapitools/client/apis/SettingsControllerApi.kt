/*
 * Exposes one Retrofit call for server information, wrapped in Response so HTTP errors are
 * returned, not thrown.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ServerInformationResponseV2
import retrofit2.Response
import retrofit2.http.GET

interface SettingsControllerApi {

    @GET("api/server-information")
    suspend fun apiServerInformationGet(): Response<ServerInformationResponseV2>
}

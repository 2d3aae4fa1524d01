package org.openapitools.client.custom_api

import org.openapitools.client.models.LocationDtoV2
import retrofit2.http.GET
import retrofit2.http.Path

interface TerminalLocationControllerApi {

    @GET("api/catalogs/terminal-locations/{id}")
    suspend fun apiTerminalLocationsByIdGet(
        @Path("id") id: String
    ): LocationDtoV2
}

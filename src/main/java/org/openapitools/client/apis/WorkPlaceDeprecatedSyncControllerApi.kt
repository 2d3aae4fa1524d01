/*
 * Retrofit service that sends a list of work places in one PUT and gets a list back inside a
 * Response, so the caller checks the HTTP status.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.WorkPlaceDtoV2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface WorkPlaceDeprecatedSyncControllerApi {

    @PUT("api/catalogs/work-places")
    suspend fun apiCatalogsWorkPlacesPut(@Body workPlaceDtoV2: List<WorkPlaceDtoV2>): Response<List<WorkPlaceDtoV2>>

}

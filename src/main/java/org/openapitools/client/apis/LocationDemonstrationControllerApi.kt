package org.openapitools.client.apis

import org.openapitools.client.models.FloorInformationDtoV2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Returns the raw Response, so callers must check the HTTP status and a possibly null body
 * themselves.
 */
interface LocationDemonstrationControllerApi {

    /**
     * Gets floor information.
     *
     * @param floorId workplace schema id
     * @return floor schema dto
     */
    @GET("api/reports/work-place-schemas/{floorId}/floor-information")
    suspend fun apiReportsWorkPlaceSchemasFloorIdFloorInformationGet(@Path("floorId") floorId: String): Response<FloorInformationDtoV2>
}

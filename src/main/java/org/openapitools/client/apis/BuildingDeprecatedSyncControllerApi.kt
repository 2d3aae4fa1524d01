package org.openapitools.client.apis

import org.openapitools.client.models.BuildingDtoV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * The whole list goes in one PUT; a non-2xx reply comes back as a Response rather than throwing.
 */
interface BuildingDeprecatedSyncControllerApi {
    /**
     * Create or update a list of buildings
     * @param buildingDtoV2
     * @return List&lt;BuildingDtoV2&gt;
     */
    @PUT("api/catalogs/buildings")
    suspend fun apiCatalogsBuildingsPut(@Body buildingDtoV2: List<BuildingDtoV2>): Response<List<BuildingDtoV2>>

}

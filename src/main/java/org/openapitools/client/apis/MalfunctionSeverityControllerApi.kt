package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.http.GET

/**
 * Takes no paging arguments, yet the result still arrives in a pagination wrapper.
 */
interface MalfunctionSeverityControllerApi {

    /**
     * Gets all malfunction severity types.
     *
     * @return malfunction severity enums
     */
    @GET("api/enums/malfunction-severities")
    suspend fun getMalfunctionSeverities(): PaginationWrapper<EnumDtoV2>?
}

/*
 * Fetches the transit-status enum list, decoded into TransitTypeDtoV2, the same type the
 * transit-type list uses.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.TransitTypeDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET

interface TransitStatusControllerApi {

    @GET("api/enums/transit-statuses")
    suspend fun apiEnumsTransitStatusesGet(): PaginationWrapper<TransitTypeDtoV2>
}

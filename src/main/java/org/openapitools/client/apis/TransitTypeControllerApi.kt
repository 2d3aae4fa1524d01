/*
 * Fetches the transit-types enum as one page of TransitTypeDtoV2; the call has no parameters.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.TransitTypeDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET

interface TransitTypeControllerApi {

    @GET("api/enums/transit-types")
    suspend fun apiEnumsTransitTypesGet(): PaginationWrapper<TransitTypeDtoV2>
}

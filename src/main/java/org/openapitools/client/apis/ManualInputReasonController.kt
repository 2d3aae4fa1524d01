/*
 * Declares one Retrofit suspend call that fetches manual input reasons as a paged wrapper or null.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ManualInputReasonDto
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.http.GET

interface ManualInputReasonController {
    @GET("api/enums/manual-input-reasons")
    suspend fun getManualInputReasonList(): PaginationWrapper<ManualInputReasonDto>?
}

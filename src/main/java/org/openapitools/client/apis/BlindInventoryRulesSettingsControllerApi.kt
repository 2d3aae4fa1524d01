/*
 * Declares one Retrofit endpoint that fetches blind inventory rules settings as a
 * PaginationWrapper page.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.BlindInventoryRulesSettingsDto
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET

interface BlindInventoryRulesSettingsControllerApi {
    /**
     * No paging parameters are sent, so the server's defaults decide the page.
     */
    @GET("api/settings/blind-inventory-rules-settings")
    suspend fun getBlindInventoryRulesSettings() : PaginationWrapper<BlindInventoryRulesSettingsDto>
}

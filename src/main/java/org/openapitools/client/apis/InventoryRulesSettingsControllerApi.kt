/*
 * Retrofit reads this interface, whose single suspend GET fetches the inventory rules settings,
 * with no query parameters, as one paginated wrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.InventoryRulesSettingsDto
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.http.GET

interface InventoryRulesSettingsControllerApi {
    /**
     * @return [PaginationWrapper<InventoryRulesSettingsDto>]
     */
    @GET("api/settings/inventory-rules-settings")
    suspend fun getInventoryRulesSettings(): PaginationWrapper<InventoryRulesSettingsDto>

}

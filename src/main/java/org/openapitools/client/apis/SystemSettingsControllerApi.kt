/*
 * Reads system settings: server information for the posted terminal details, plus action, transit
 * and inventory settings as paged lists.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ActionSystemSettingsDtoV2
import org.openapitools.client.models.InventorySystemSettingsDtoV2
import org.openapitools.client.models.ServerInformationResponseV2
import org.openapitools.client.models.SystemSettingsTerminalInfoDtoV2
import org.openapitools.client.models.TransitSystemSettingsDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SystemSettingsControllerApi {

    /**
     * This is a POST despite the method name, because the terminal details travel in the body;
     * returning Response leaves HTTP errors for the caller to check.
     */
    @POST("api/system-settings/server-information")
    suspend fun serverInformationGet(
        @Body terminalInfo: SystemSettingsTerminalInfoDtoV2
    ): Response<ServerInformationResponseV2>

    /**
     * documentType narrows the action settings; when it is null, it is left out of the query.
     */
    @GET("api/system-settings/action")
    suspend fun actionSystemSettingsGet(
        @Query("documentType") documentType: String? = null
    ): PaginationWrapper<ActionSystemSettingsDtoV2>

    @GET("api/system-settings/transit")
    suspend fun transitSystemSettingsGet(): PaginationWrapper<TransitSystemSettingsDtoV2>

    @GET("api/system-settings/inventory")
    suspend fun inventorySystemSettingsGet(): PaginationWrapper<InventorySystemSettingsDtoV2>
}

/*
 * Sends a list of accounting objects to the server in a single PUT and gets the resulting list
 * back inside a raw Response, whose status the caller must check.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.WholeRow
import org.openapitools.client.models.AccountingObjectDtoV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface DeprecatedAccountingObjectDeprecatedSyncControllerApi {
    /**
     * @param accountingObjectDtoV2 
     * @return [Response]<[List<AccountingObjectDtoV2>]>
     */
    @PUT("api/catalogs/accounting-objects")
    suspend fun apiCatalogsAccountingObjectsPut(@Body @WholeRow accountingObjectDtoV2: List<AccountingObjectDtoV2>): Response<List<AccountingObjectDtoV2>>

}

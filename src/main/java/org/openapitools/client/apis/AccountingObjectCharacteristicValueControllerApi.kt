/*
 * Retrofit endpoints for the characteristic values of one accounting object: getAll lists them by
 * object id, and put replaces one by its id and returns the DTO unwrapped.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.AccountingObjectCharacteristicValueDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountingObjectCharacteristicValueControllerApi {
    /**
     * extend defaults to true, so the query carries extend=true unless a caller passes false.
     */
    @GET("api/catalogs/accounting-object-characteristic-values")
    suspend fun getAll(
        @Query("accountingObjectId") accountingObjectId: String,
        @Query("extend") extend: Boolean = true
    ): PaginationWrapper<AccountingObjectCharacteristicValueDtoV2>

    @PUT("api/catalogs/accounting-object-characteristic-values/{id}")
    suspend fun put(@Path("id") id: String, @Body value: AccountingObjectCharacteristicValueDtoV2): AccountingObjectCharacteristicValueDtoV2
}

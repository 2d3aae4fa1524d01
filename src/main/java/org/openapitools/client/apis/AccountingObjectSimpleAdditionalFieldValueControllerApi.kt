/*
 * Retrofit endpoints for the simple additional field values of an accounting object: getAll lists
 * those of one object id, and put replaces a value by id and returns the DTO without a wrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.AccountingObjectSimpleAdditionalFieldValueDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountingObjectSimpleAdditionalFieldValueControllerApi {
    /**
     * extend is always sent, and it is true unless the caller passes false.
     */
    @GET("api/catalogs/accounting-object-simple-additional-field-values")
    suspend fun getAll(
        @Query("accountingObjectId") accountingObjectId: String,
        @Query("extend") extend: Boolean = true
    ): PaginationWrapper<AccountingObjectSimpleAdditionalFieldValueDtoV2>

    @PUT("api/catalogs/accounting-object-simple-additional-field-values/{id}")
    suspend fun put(@Path("id") id: String, @Body value: AccountingObjectSimpleAdditionalFieldValueDtoV2): AccountingObjectSimpleAdditionalFieldValueDtoV2
}

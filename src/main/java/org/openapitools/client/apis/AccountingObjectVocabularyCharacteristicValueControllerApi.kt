/*
 * Retrofit endpoints for the vocabulary characteristic values of an accounting object: getAll
 * lists them for one object id, and put sends a changed value to its id and returns the DTO
 * unwrapped.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.AccountingObjectVocabularyCharacteristicValueDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountingObjectVocabularyCharacteristicValueControllerApi {
    /**
     * Without an explicit argument, extend=true is sent.
     */
    @GET("api/catalogs/accounting-object-vocabulary-characteristic-values")
    suspend fun getAll(
        @Query("accountingObjectId") accountingObjectId: String,
        @Query("extend") extend: Boolean = true
    ): PaginationWrapper<AccountingObjectVocabularyCharacteristicValueDtoV2>

    /**
     * The path id and the body are passed separately.
     */
    @PUT("api/catalogs/accounting-object-vocabulary-characteristic-values/{id}")
    suspend fun put(@Path("id") id: String, @Body value: AccountingObjectVocabularyCharacteristicValueDtoV2): AccountingObjectVocabularyCharacteristicValueDtoV2
}

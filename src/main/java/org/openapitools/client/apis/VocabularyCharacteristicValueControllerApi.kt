/*
 * Lists the values of one vocabulary characteristic, whose id is non-null and always sent;
 * searchQuery, page and size have no defaults, so callers pass them, using null to leave one out.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.VocabularyCharacteristicValueDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET
import retrofit2.http.Query

interface VocabularyCharacteristicValueControllerApi {
    @GET("api/catalogs/vocabulary-characteristic-values")
    suspend fun getAll(
        @Query("vocabularyCharacteristicId") vocabularyCharacteristicId: String,
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?
    ): PaginationWrapper<VocabularyCharacteristicValueDtoV2>
}

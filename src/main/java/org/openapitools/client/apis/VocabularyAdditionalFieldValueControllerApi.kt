/*
 * Lists the values of one vocabulary additional field; the field id is non-null and always sent,
 * while null search text or paging values are dropped from the query.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.VocabularyAdditionalFieldValueDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET
import retrofit2.http.Query

interface VocabularyAdditionalFieldValueControllerApi {
    @GET("api/catalogs/vocabulary-additional-field-values")
    suspend fun getAll(
        @Query("vocabularyAdditionalFieldId") vocabularyAdditionalFieldId: String,
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?
    ): PaginationWrapper<VocabularyAdditionalFieldValueDtoV2>
}

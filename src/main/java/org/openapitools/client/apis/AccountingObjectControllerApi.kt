package org.openapitools.client.apis

import org.openapitools.client.models.AccountingObjectDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET
import retrofit2.http.Query

interface AccountingObjectControllerApi {

    @GET("api/catalogs/accounting-objects")
    suspend fun apiCatalogsAccountingObjectsGet(
        @Query("offset") offset: Long? = null,
        @Query("limit") limit: Long? = null,
        @Query("searchQuery") searchQuery: String? = null
    ): PaginationWrapper<AccountingObjectDtoV2>
}

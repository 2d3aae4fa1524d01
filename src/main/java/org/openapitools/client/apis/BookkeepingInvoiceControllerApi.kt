package org.openapitools.client.apis

import org.openapitools.client.models.BookkeepingInvoiceDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A null searchQuery is left out of the URL. page and size have no defaults, so every call must
 * supply them; a null value is left out of the URL and the server's paging default applies.
 */
interface BookkeepingInvoiceControllerApi {
    /**
     * Get a paginated list of bookkeeping invoices
     * 
     * @param searchQuery Search query
     * @param page pageNumber for pageable
     * @param size pageSize for pageable
     */
    @GET("api/catalogs/bookkeeping-invoices")
    suspend fun apiBookkeepingInvoiceGet(
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?, 
        @Query("size") size: Long?
    ): PaginationWrapper<BookkeepingInvoiceDtoV2>

    /**
     * Get a bookkeeping invoice by its ID
     * 
     * @param id Invoice&#39;s ID
     */
    @GET("api/catalogs/bookkeeping-invoices/{id}")
    suspend fun apiBookkeepingInvoiceGetById(@Path("id") id: String): ResponseWrapper<BookkeepingInvoiceDtoV2>

}

/*
 * Retrofit endpoints for accounting objects: a filtered list paged by offset, a single object by
 * id, and a write-off call. The list and the single read come in a PaginationWrapper and a
 * ResponseWrapper, and the write-off returns the raw Response.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.AccountingObjectDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * In the list query Retrofit leaves out null arguments and sends each List argument as one query
 * pair per element, so locationIds = [a, b] gives locationId=a&locationId=b. categoryId goes out
 * as accountingObjectCategoryId.
 */
interface AccountingObjectControllerApi {

    /**
     * Each given field narrows the list to the objects that hold that value.
     */
    @GET("api/catalogs/accounting-objects")
    suspend fun apiCatalogsAccountingObjectsGet(
        @Query("offset") offset: Long? = null,
        @Query("limit") limit: Long? = null,
        @Query("searchQuery") searchQuery: String? = null,
        @Query("rfidValue") rfidValue: String? = null,
        @Query("barcodeValue") barcodeValue: String? = null,
        @Query("factoryNumber") factoryNumber: String? = null,
        @Query("nfc") nfc: String? = null,
        @Query("exploitingId") exploitingId: String? = null,
        @Query("molId") molId: String? = null,
        @Query("producerId") producerId: String? = null,
        @Query("equipmentTypeId") equipmentTypeId: String? = null,
        @Query("providerId") providerId: String? = null,
        @Query("statusId") statusId: String? = null,
        @Query("accountingObjectCategoryId") categoryId: String? = null,
        @Query("balanceUnitId") balanceUnitId: String? = null,
        @Query("plantId") plantId: String? = null,
        @Query("counterpartyId") counterpartyId: String? = null,
        @Query("locationId") locationIds: List<String>? = null,
        @Query("structuralId") structuralIds: List<String>? = null,
        @Query("forWriteOff") forWriteOff: Boolean? = null,
        @Query("writtenOff") writtenOff: Boolean? = null
    ): PaginationWrapper<AccountingObjectDtoV2>

    @GET("api/catalogs/accounting-objects/{id}")
    suspend fun apiCatalogsAccountingObjectsIdGet(@Path("id") id: String): ResponseWrapper<AccountingObjectDtoV2>

    /**
     * With a Response return type Retrofit does not throw on an error status, so callers must
     * check isSuccessful themselves.
     */
    @POST("api/catalogs/accounting-objects/{id}/write-off")
    suspend fun apiCatalogsAccountingObjectsWriteOff(@Path("id") id: String): Response<Unit>
}

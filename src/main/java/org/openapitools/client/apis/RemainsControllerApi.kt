/*
 * Declares the Retrofit endpoints for the remains catalog under api/catalogs/remains: create, read
 * one, list with filters, update and delete. Retrofit builds the implementation, and each suspend
 * call performs one HTTP request. The POST, PUT and DELETE methods return Response, so the caller
 * sees the status and error body. The two GET methods return the parsed body directly, so a
 * non-2xx reply surfaces as an exception instead.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.PostResponseV2
import org.openapitools.client.models.PutResponseV2
import org.openapitools.client.models.RemainsDtoV2
import org.openapitools.client.models.RemainsResponse
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RemainsControllerApi {
    /**
     * <b>Path: /api/catalogs/remains/{id}</b>
     * @param id ID остатка
     * @return [Response<PutResponseV2>]
     */
    @PUT("api/catalogs/remains/{id}")
    suspend fun apiCatalogsRemainsIdPut(
        @Path("id") id: String,
        @retrofit2.http.Body remainsDtoV2: RemainsDtoV2,
    ): Response<PutResponseV2>

    /**
     * <b>Path: /api/catalogs/remains/{id}</b>
     * @param id ID остатка
     * @return [ResponseWrapper<RemainsDtoV2>]
     */
    @GET("api/catalogs/remains/{id}")
    suspend fun apiCatalogsRemainsIdGet(
        @Path("id") id: String,
    ): ResponseWrapper<RemainsDtoV2>


    /**
     * Every filter is optional, and Retrofit omits a query parameter whose value is null. A call
     * with no arguments therefore sends only page=0, size=1 and sort=catalogItemName,asc. Several
     * Kotlin names differ from the keys sent: structuralId goes out as structuralUnit, storeId as
     * store, plantId as plant and balanceUnitId as balanceUnit. When adding or renaming filters,
     * match by the annotation value, not the parameter name.
     */
    @GET("api/catalogs/remains")
    suspend fun apiCatalogsRemainsGet(
        @Query("structuralUnit")
        structuralId: String? = null,
        @Query("mol")
        mol: String? = null,
        @Query("nomenclatureGroup")
        nomenclatureGroup: String? = null,
        @Query("order")
        order: String? = null,
        @Query("receptionItemCategory")
        receptionItemCategory: String? = null,
        @Query("searchQuery")
        searchQuery: String? = null,
        @Query("location")
        location: String? = null,
        @Query("page")
        page: Long? = 0,
        @Query("size")
        size: Long? = 1,
        @Query("barcodeValue")
        barcodeValue: String? = null,
        @Query("rfidValue")
        rfidValue: String? = null,
        @Query("nomenclature")
        nomenclature: String? = null,
        @Query("bookkeepingInvoice")
        bookkeepingInvoice: String? = null,
        @Query("store")
        storeId: String? = null,
        @Query("plant")
        plantId: String? = null,
        @Query("balanceUnit")
        balanceUnitId: String? = null,
        @Query("count")
        count: String? = null,
        @Query("factoryNumber")
        factoryNumber: String? = null,
        @Query("sort")
        sort: String? = "catalogItemName,asc",
    ): RemainsResponse

    /**
     * Creates a remains entry from the serialized body; the PUT above sends the same DTO type
     * against an existing id.
     */
    @POST("api/catalogs/remains")
    suspend fun apiCatalogsRemainsPost(
        @retrofit2.http.Body remainsDtoV2: RemainsDtoV2,
    ): Response<PostResponseV2>

    /**
     * Deleting by id sends no body.
     */
    @DELETE("api/catalogs/remains/{id}")
    suspend fun apiCatalogsRemainsIdDelete(
        @Path("id") id: String,
    ): Response<DeleteResponseV2>

}

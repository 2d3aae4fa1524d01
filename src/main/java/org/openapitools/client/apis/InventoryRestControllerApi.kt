package org.openapitools.client.apis

import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.InventoryDtoV2
import org.openapitools.client.models.InventoryUserDto
import org.openapitools.client.models.InventoryWithAccountingObjectsAndRemainsDtoV2
import org.openapitools.client.models.PutResponseV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints for inventory documents. The list call defaults to page 0 and size 1, so
 * callers must pass size to get more than one item. Retrofit drops null query values, so unset
 * filters are left out of the URL. inventoryUser is a non-null Boolean and is always sent. molId
 * goes out under the query name "mol". The two POST calls hard-code extend=2 in the path, while
 * the PUT sends extend as a Boolean that defaults to true. Delete and put return Response, so
 * callers must check the status themselves. The other calls throw HttpException on a non-2xx
 * reply.
 */
interface InventoryRestControllerApi {
    /**
     * @param page  (optional, default to 0)
     * @param size  (optional, default to 1)
     * @param id  (optional)
     * @param molId  (optional)
     * @param structuralUnit  (optional)
     * @param searchQuery  (optional)
     * @param sort  (optional)
     * @param inventoryState  (optional)
     * @param inventoryBaseId  (optional)
     * @param location  (optional)
     * @param balanceUnit  (optional)
     * @param code  (optional)
     * @param inventoryUser  (optional, default to true)
     * @return [PaginationWrapper<InventoryDtoV2>]
     */
    @GET("api/documents/inventories")
    suspend fun apiDocumentsInventoriesGet(@Query("page") page: kotlin.Long? = 0.toLong(), @Query("size") size: kotlin.Long? = 1.toLong(), @Query("id") id: kotlin.String? = null, @Query("mol") molId: kotlin.String? = null, @Query("structuralUnit") structuralUnit: kotlin.String? = null, @Query("searchQuery") searchQuery: kotlin.String? = null, @Query("sort") sort: kotlin.String? = null, @Query("inventoryState") inventoryState: kotlin.String? = null, @Query("inventoryBaseId") inventoryBaseId: kotlin.String? = null, @Query("location") location: kotlin.String? = null, @Query("balanceUnit") balanceUnit: kotlin.String? = null, @Query("code") code: kotlin.String? = null, @Query("inventoryUser") inventoryUser: kotlin.Boolean = true): PaginationWrapper<InventoryDtoV2>

    /**
     * @param id  
     * @return [Response<DeleteResponseV2>]
     */
    @DELETE("api/documents/inventories/{id}")
    suspend fun apiDocumentsInventoriesIdDelete(@Path("id") id: kotlin.String): Response<DeleteResponseV2>

    /**
     * @param id  
     * @return [ResponseWrapper<InventoryDtoV2>]
     */
    @GET("api/documents/inventories/{id}")
    suspend fun apiDocumentsInventoriesIdGet(@Path("id") id: kotlin.String): ResponseWrapper<InventoryDtoV2>

    /**
     * @param id  
     * @param extend  (optional, default to true)
     * @param inventoryDtoV2 body
     * @return [Response<PutResponseV2>]
     */
    @PUT("api/documents/inventories/{id}")
    suspend fun apiDocumentsInventoriesIdPut(@Path("id") id: kotlin.String, @Query("extend") extend: kotlin.Boolean? = true, @Body inventoryDtoV2: InventoryDtoV2?): Response<PutResponseV2>

    /**
     * @param inventoryWithAccountingObjectsAndRemainsDtoV2 body
     * @return [ResponseWrapper<InventoryDtoV2>]
     */
    @POST("api/documents/inventories?extend=2")
    suspend fun apiDocumentsInventoriesPost(@Body inventoryWithAccountingObjectsAndRemainsDtoV2: InventoryWithAccountingObjectsAndRemainsDtoV2): ResponseWrapper<InventoryDtoV2>

    /**
     * @param inventoryUserDto body
     * @return [kotlin.Unit]
     */
    @POST("api/documents/inventory-users")
    suspend fun inventoryUsers(@Body inventoryUserDto: InventoryUserDto?)

    /**
     * @param id  
     * @return [kotlin.Unit]
     */
    @PUT("api/documents/inventories/{id}/mark-as-viewed")
    suspend fun markAsViewed(@Path("id") id: kotlin.String)

    /**
     * @param id  
     * @param inventoryWithAccountingObjectsAndRemainsDtoV2 body
     * @return [ResponseWrapper<InventoryDtoV2>]
     */
    @POST("api/documents/inventories/{id}?extend=2")
    suspend fun postInventoryWitchRecords(@Path("id") id: kotlin.String, @Body inventoryWithAccountingObjectsAndRemainsDtoV2: InventoryWithAccountingObjectsAndRemainsDtoV2): ResponseWrapper<InventoryDtoV2>

}

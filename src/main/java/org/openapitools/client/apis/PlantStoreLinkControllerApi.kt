package org.openapitools.client.apis

import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.PlantStoreLinkDtoV2
import org.openapitools.client.models.PostResponseV2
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
 * As with the location links, every path here starts with a slash and ignores any path in the base
 * URL, yet sits under api/catalogs. Retrofit percent-encodes a slash inside id rather than adding
 * a segment. A null page, size or searchQuery is omitted from the query. Delete, put and post
 * return Response for the caller to check, while the GETs throw HttpException on a non-2xx status.
 */
interface PlantStoreLinkControllerApi {
    /**
     * Удаление связи между растением и магазином по ID
     *
     * @param id Необходимо передать id удаляемой сущности
     * @return [Response<DeleteResponseV2>]
     */
    @DELETE("/api/catalogs/plant-store-links/{id}")
    suspend fun apiCatPlantStoreLinkIdDelete(
        @Path("id") id: kotlin.String
    ): Response<DeleteResponseV2>

    /**
     * Получение данных связи между растением и магазином
     *
     * @param id ID (например PlantStoreId)
     * @return [ResponseWrapper<PlantStoreLinkDtoV2>]
     */
    @GET("/api/catalogs/plant-store-links/{id}")
    suspend fun apiCatalogPlantStoreLinksIdGet(
        @Path("id") id: kotlin.String
    ): ResponseWrapper<PlantStoreLinkDtoV2>

    /**
     * Изменение связи между растением и магазином по ID
     *
     * @param id ID (например PlantStoreId)
     * @param plantStoreLinkDtoV2 Новые данные связи
     * @return [Response<PutResponseV2>]
     */
    @PUT("/api/catalogs/plant-store-links/{id}")
    suspend fun apiCatalogPlantStoreLinksIdPut(
        @Path("id") id: kotlin.String,
        @Body plantStoreLinkDtoV2: PlantStoreLinkDtoV2
    ): Response<PutResponseV2>

    /**
     * Привязка растения к магазину
     *
     * @param plantStoreLinkDtoV2 Данные новой связи между растением и магазином
     * @return [Response<PostResponseV2>]
     */
    @POST("/api/catalogs/plant-store-links")
    suspend fun apiCatalogsPlantStoreLinkPost(
        @Body plantStoreLinkDtoV2: PlantStoreLinkDtoV2
    ): Response<PostResponseV2>

    /**
     * Получение массива связей между растением и магазином
     *
     * @param page Номер страницы
     * @param size Размер страницы
     * @param searchQuery Строка фильтрации
     * @return [PaginationWrapper<PlantStoreLinkDtoV2>]
     */
    @GET("/api/catalogs/plant-store-links")
    suspend fun apiCatalogsPlantStoreLinksGet(
        @Query("page") page: kotlin.Long?,
        @Query("size") size: kotlin.Long?,
        @Query("searchQuery") searchQuery: kotlin.String? = null
    ): PaginationWrapper<PlantStoreLinkDtoV2>

}

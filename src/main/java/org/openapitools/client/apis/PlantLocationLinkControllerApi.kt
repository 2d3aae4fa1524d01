package org.openapitools.client.apis

import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.PlantLocationLinkDtoV2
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
 * Paths start with a slash, so Retrofit resolves them against the host root and drops any path set
 * in the base URL; these links live under api/documents, unlike the catalog interfaces. A null
 * page, size or searchQuery is left out of the query string. Delete, post and put hand back the
 * raw Response, so the status must be checked there, while the GETs throw HttpException on a
 * non-2xx status.
 */
interface PlantLocationLinkControllerApi {
    /**
     * Удаление связи между растением и локацией
     *
     * @param id Необходимо передать id удаляемой сущности
     * @return [Response<DeleteResponseV2>]
     */
    @DELETE("/api/documents/plant-location-links/{id}")
    suspend fun apiDocsPlantLocatLinksIdDelete(
        @Path("id") id: kotlin.String
    ): Response<DeleteResponseV2>

    /**
     * Привязка растения к локации
     *
     * @param plantStoreLinkDtoV2 Данные новой связи между растением и локацией
     * @return [Response<PostResponseV2>]
     */
    @POST("/api/documents/plant-location-links")
    suspend fun apiDocsPlantLocatLinksPost(
        @Body plantStoreLinkDtoV2: PlantLocationLinkDtoV2
    ): Response<PostResponseV2>

    /**
     * Получение массива связей между растением и локацией
     *
     * @param page Номер страницы
     * @param size Размер страницы
     * @param searchQuery Строка фильтрации
     * @return [PaginationWrapper<PlantLocationLinkDtoV2>]
     */
    @GET("/api/documents/plant-location-links")
    suspend fun apiDocsPlantLocationLinksGet(
        @Query("page") page: kotlin.Long?,
        @Query("size") size: kotlin.Long?,
        @Query("searchQuery") searchQuery: kotlin.String? = null
    ): PaginationWrapper<PlantLocationLinkDtoV2>

    /**
     * Получение данных связи между растением и локацией
     *
     * @param id ID связи
     * @return [ResponseWrapper<PlantLocationLinkDtoV2>]
     */
    @GET("/api/documents/plant-location-links/{id}")
    suspend fun apiDocsPlantLocationLinksIdGet(
        @Path("id") id: kotlin.String
    ): ResponseWrapper<PlantLocationLinkDtoV2>

    /**
     * Изменение данных связи между растением и локацией
     *
     * @param id ID связи
     * @param plantStoreLinkDtoV2 Новые данные связи
     * @return [Response<PutResponseV2>]
     */
    @PUT("/api/documents/plant-location-links/{id}")
    suspend fun apiDocsPlantLocationLinksIdPut(
        @Path("id") id: kotlin.String,
        @Body plantStoreLinkDtoV2: PlantLocationLinkDtoV2
    ): Response<PutResponseV2>

}

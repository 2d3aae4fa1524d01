package org.openapitools.client.apis

import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.PlantDtoV2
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
 * Paths have no leading slash, so Retrofit appends them to the base URL's own path. page and size
 * have no default and must be passed, though null leaves them out of the query, as does the
 * default null searchQuery. Delete, put and post return Response, so a non-2xx status is read from
 * it; the GETs return the body and throw HttpException instead.
 */
interface PlantControllerApi {
    /**
     * Удалить объект
     *
     * @param id id объекта
     * @return [Response<DeleteResponseV2>]
     */
    @DELETE("api/catalogs/plants/{id}")
    suspend fun apiCatalogsPlantIdDelete(
        @Path("id") id: kotlin.String
    ): Response<DeleteResponseV2>

    /**
     * Получение массива растений
     *
     * @param offset Номер страницы
     * @param limit Размер страницы
     * @param name Строка фильтрации
     * @return [PaginationWrapper<PlantDtoV2>]
     */
    @GET("api/catalogs/plants")
    suspend fun apiCatalogsPlantsGet(
        @Query("page") offset: kotlin.Long?,
        @Query("size") limit: kotlin.Long?,
        @Query("searchQuery") name: kotlin.String? = null
    ): PaginationWrapper<PlantDtoV2>

    /**
     * Информация об объекте
     *
     * @param id id объекта
     * @return [ResponseWrapper<PlantDtoV2>]
     */
    @GET("api/catalogs/plants/{id}")
    suspend fun apiCatalogsPlantsIdGet(
        @Path("id") id: kotlin.String
    ): ResponseWrapper<PlantDtoV2>

    /**
     * Изменить данные объекта
     *
     * @param id id объекта
     * @param plantDtoV2 Новые данные растения
     * @return [Response<PutResponseV2>]
     */
    @PUT("api/catalogs/plants/{id}")
    suspend fun apiCatalogsPlantsIdPut(
        @Path("id") id: kotlin.String,
        @Body plantDtoV2: PlantDtoV2
    ): Response<PutResponseV2>

    /**
     * Добавление нового объекта
     *
     * @param plantDtoV2 Данные нового растения
     * @return [Response<PostResponseV2>]
     */
    @POST("api/catalogs/plants")
    suspend fun apiCatalogsPlantsPost(
        @Body plantDtoV2: PlantDtoV2
    ): Response<PostResponseV2>

}

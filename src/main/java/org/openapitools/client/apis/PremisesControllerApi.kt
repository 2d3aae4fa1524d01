package org.openapitools.client.apis

import java.net.URLDecoder
import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.PostResponseV2
import org.openapitools.client.models.PremisesDtoV2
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
 * Called with defaults, the list returns page 0 holding a single item, sorted by catalogItemName
 * ascending: decoding "%2Casc" yields ",asc", and the value is passed raw so Retrofit encodes it
 * once. floorId goes out under the query key "floor". Kotlin evaluates the default sort on each
 * call. Paths have no leading slash and resolve beneath the base URL's path.
 */
interface PremisesControllerApi {
    /**
     * Получение информации о помещениях
     *
     * @param floorId id расположения объекта (опционально)
     * @param page Номер страницы
     * @param limit Размер страницы
     * @param searchQuery Строка фильтрации
     * @param sort Сортировка данных
     * @return [PaginationWrapper<PremisesDtoV2>]
     */
    @GET("api/catalogs/premises")
    suspend fun apiCatalogsPremisesGet(
        @Query("floor") floorId: kotlin.String? = null,
        @Query("page") page: kotlin.Long? = 0L,
        @Query("size") limit: kotlin.Long? = 1L,
        @Query("searchQuery") searchQuery: kotlin.String? = null,
        @Query("sort") sort: kotlin.String? = "catalogItemName" + URLDecoder.decode("%2Casc", "UTF-8")
    ): PaginationWrapper<PremisesDtoV2>

    /**
     * Удалить объект
     *
     * @param id id объекта
     * @return [Response<DeleteResponseV2>]
     */
    @DELETE("api/catalogs/premises/{id}")
    suspend fun apiCatalogsPremisesIdDelete(
        @Path("id") id: kotlin.String
    ): Response<DeleteResponseV2>

    /**
     * Информация об объекте
     *
     * @param id id объекта
     * @return [ResponseWrapper<PremisesDtoV2>]
     */
    @GET("api/catalogs/premises/{id}")
    suspend fun apiCatalogsPremisesIdGet(
        @Path("id") id: kotlin.String
    ): ResponseWrapper<PremisesDtoV2>

    /**
     * Изменить данные объекта
     *
     * @param id id объекта премиса
     * @param premisesDtoV2 Новые данные помещения
     * @return [Response<PutResponseV2>]
     */
    @PUT("api/catalogs/premises/{id}")
    suspend fun apiCatalogsPremisesIdPut(
        @Path("id") id: kotlin.String,
        @Body premisesDtoV2: PremisesDtoV2
    ): Response<PutResponseV2>

    /**
     * Добавить новый объект
     *
     * @param premisesDtoV2 Данные нового помещения
     * @return [Response<PostResponseV2>]
     */
    @POST("api/catalogs/premises")
    suspend fun apiCatalogsPremisesPost(
        @Body premisesDtoV2: PremisesDtoV2
    ): Response<PostResponseV2>

}

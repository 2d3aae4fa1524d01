package org.openapitools.client.apis

import org.openapitools.client.models.InventoryCheckerDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The single-item path starts with "/", so Retrofit resolves it from the host root and drops any
 * path segment in the base URL. The list path has no leading slash and stays relative to the base
 * URL.
 */
interface InventoryCheckersControllerApi {

    /**
     * 
     * Получить ревизоров по id с параметрами: просмотр, редактирование и удаление.
     * Responses:
     *  - 200: OK
     * 
     * @param id id ревизора 
     */
    @GET("/api/documents/inventory-checkers/{id}")
    suspend fun apiCatalogsInventoryCheckersIdGet(@Path("id") id: String): ResponseWrapper<InventoryCheckerDtoV2>

    /**
     * 
     * Получить список ревизоров с параметрами: просмотр, редактирование и удаление. Параметр Expand выпадающий список  Агрегация ответственности сотрудника, по выходу из Expand выбираем нужный тип ответственности сотрудника (материальная, имущественная) В таблице получаем список сотрудников выбранного типа ответственности    Параметр Фильтр выпадающий список  Параметр 1 Должность с выпадающим списком Параметр 2 Структурное подразделение с выпадающим списком    Параметр Поиск – поиск будет работать по полям таблицы: «Организация», «ФИО сотрудника», «Должность».
     * Responses:
     *  - 200: OK
     * 
     * @param page 
     * @param size 
     * @param searchQuery 
     * @param inventory 
     */
    @GET("api/documents/inventory-checkers")
    suspend fun apiDocumentsInventoryCheckersGet(@Query("page") page: Long? = 0, @Query("size") pageSize: Long? = 1, @Query("searchQuery") searchQuery: String? = null, @Query("inventory") inventoryId: String? = null): PaginationWrapper<InventoryCheckerDtoV2>

}

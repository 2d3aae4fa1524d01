package org.openapitools.client.apis

import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.PostResponseV2
import org.openapitools.client.models.PrintJobDtoV2
import org.openapitools.client.models.PrintJobLocationRecordDtoV2
import org.openapitools.client.models.PrintJobRecordDtoV2
import org.openapitools.client.models.PrintJobRemainsRecordDtoV2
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
 * The three record lists share one parameter set and default to sort catalogItemName,asc, while
 * print jobs default to creationDate,desc; the comma sits raw in the literal and Retrofit encodes
 * the value, and a null sort leaves it out. extend is a non-null Int, so it is always sent, as 2
 * unless given; changing that default changes every caller that omits it. printJob, searchQuery
 * and a null page or size are sent only when non-null. page and size have no default, so each call
 * names them. Delete, put and post return Response, leaving status checks to the caller, while the
 * GETs return the parsed body and throw HttpException on a non-2xx status. Paths lack a leading
 * slash and sit under the base URL's path; one id path serves delete, get and put, told apart by
 * HTTP method.
 */
interface PrintJobControllerApi {
    /**
     * Получение массива связей между печатной формой и локацией
     *
     * @param page Номер страницы
     * @param size Размер страницы
     * @param searchQuery Строка фильтрации
     * @param sort Сортировка данных
     * @param extend Extend Level
     * @param printJob Print Job ID
     * @return [PaginationWrapper<PrintJobLocationRecordDtoV2>]
     */
    @GET("api/documents/print-job-location-records")
    suspend fun apiPrintJobLocationGet(
        @Query("page") page: kotlin.Long?,
        @Query("size") size: kotlin.Long?,
        @Query("searchQuery") searchQuery: kotlin.String? = null,
        @Query("sort") sort: kotlin.String? = "catalogItemName,asc",
        @Query("extend") extend: kotlin.Int = 2,
        @Query("printJob") printJob: kotlin.String? = null
    ): PaginationWrapper<PrintJobLocationRecordDtoV2>

    /**
     * Получение массива записей печатной формы
     *
     * @param page Номер страницы
     * @param size Размер страницы
     * @param searchQuery Строка фильтрации
     * @param sort Сортировка данных
     * @param extend Extend Level
     * @param printJob Print Job ID
     * @return [PaginationWrapper<PrintJobRecordDtoV2>]
     */
    @GET("api/documents/print-job-records")
    suspend fun apiPrintJobRecordGet(
        @Query("page") page: kotlin.Long?,
        @Query("size") size: kotlin.Long?,
        @Query("searchQuery") searchQuery: kotlin.String? = null,
        @Query("sort") sort: kotlin.String? = "catalogItemName,asc",
        @Query("extend") extend: kotlin.Int = 2,
        @Query("printJob") printJob: kotlin.String? = null
    ): PaginationWrapper<PrintJobRecordDtoV2>

    /**
     * Получение массива остатков печатной формы
     *
     * @param page Номер страницы
     * @param size Размер страницы
     * @param searchQuery Строка фильтрации
     * @param sort Сортировка данных
     * @param extend Extend Level
     * @param printJob Print Job ID
     * @return [PaginationWrapper<PrintJobRemainsRecordDtoV2>]
     */
    @GET("api/documents/print-job-remains-records")
    suspend fun apiPrintJobRemainsGet(
        @Query("page") page: kotlin.Long?,
        @Query("size") size: kotlin.Long?,
        @Query("searchQuery") searchQuery: kotlin.String? = null,
        @Query("sort") sort: kotlin.String? = "catalogItemName,asc",
        @Query("extend") extend: kotlin.Int = 2,
        @Query("printJob") printJob: kotlin.String? = null
    ): PaginationWrapper<PrintJobRemainsRecordDtoV2>

    /**
     * Получение массива печатных форм
     *
     * @param page Номер страницы
     * @param size Размер страницы
     * @param searchQuery Строка фильтрации
     * @param sort Сортировка данных
     * @param extend Extend Level
     * @return [PaginationWrapper<PrintJobDtoV2>]
     */
    @GET("api/documents/print-jobs")
    suspend fun apiPrintJobsGet(
        @Query("page") page: kotlin.Long?,
        @Query("size") size: kotlin.Long?,
        @Query("searchQuery") searchQuery: kotlin.String? = null,
        @Query("sort") sort: kotlin.String? = "creationDate,desc",
        @Query("extend") extend: kotlin.Int = 2
    ): PaginationWrapper<PrintJobDtoV2>

    /**
     * Удаление печатной формы
     *
     * @param id ID печатной формы
     * @return [Response<DeleteResponseV2>]
     */
    @DELETE("api/documents/print-jobs/{id}")
    suspend fun apiPrintJobsIdDelete(
        @Path("id") id: kotlin.String
    ): Response<DeleteResponseV2>

    /**
     * Информация об объекте
     *
     * @param id id объекта
     * @return [ResponseWrapper<PrintJobDtoV2>]
     */
    @GET("api/documents/print-jobs/{id}")
    suspend fun apiPrintJobsIdGet(
        @Path("id") id: kotlin.String
    ): ResponseWrapper<PrintJobDtoV2>

    /**
     * Изменение печатной формы
     *
     * @param id Id печатной формы
     * @param printJobDtoV2 Новые данные печатной формы
     * @return [Response<PutResponseV2>]
     */
    @PUT("api/documents/print-jobs/{id}")
    suspend fun apiPrintJobsIdPut(
        @Path("id") id: kotlin.String,
        @Body printJobDtoV2: PrintJobDtoV2
    ): Response<PutResponseV2>

    /**
     * Добавление новой печатной формы
     *
     * @param printJobDtoV2 Данные новой печатной формы
     * @return [Response<PostResponseV2>]
     */
    @POST("api/documents/print-jobs")
    suspend fun apiPrintJobsPost(
        @Body printJobDtoV2: PrintJobDtoV2
    ): Response<PostResponseV2>

}

package org.openapitools.client.apis

import org.openapitools.client.models.InspectionDto
import org.openapitools.client.models.InspectionSaveRequest
import org.openapitools.client.models.StatusCountsResponse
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
 * API для документов инспекции
 */
interface InspectionsControllerApi {

    /**
     * Получить список документов инспекции
     */
    @GET("api/documents/inspections")
    suspend fun getInspections(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 20,
        @Query("sort") sort: String? = "dateInsert,desc"
    ): PaginationWrapper<InspectionDto>

    /**
     * Получить документ инспекции по ID
     */
    @GET("api/documents/inspections/{id}")
    suspend fun getInspection(
        @Path("id") id: String, @Query("extend") extend: Int = 2
    ): ResponseWrapper<InspectionDto>

    /**
     * Создать документ инспекции
     */
    @POST("api/documents/inspections")
    suspend fun createInspection(
        @Query("extend") extend: Int = 2, @Body request: InspectionSaveRequest
    ): ResponseWrapper<InspectionDto>

    /**
     * Обновить документ инспекции
     */
    @PUT("api/documents/inspections/{id}")
    suspend fun updateInspection(
        @Path("id") id: String,
        @Query("extend") extend: Int = 2,
        @Body request: InspectionSaveRequest
    ): ResponseWrapper<InspectionDto>

    /**
     * Удалить документ инспекции
     */
    @DELETE("api/documents/inspections/{id}")
    suspend fun deleteInspection(
        @Path("id") id: String
    ): Response<InspectionDto>

    /**
     * Завершить инспекцию
     */
    @PUT("api/documents/inspections/{id}/complete")
    suspend fun completeInspection(
        @Path("id") id: String, @Query("extend") extend: Int = 2
    ): Response<InspectionDto>

    /**
     * Назначить исполнителя
     */
    @PUT("api/documents/inspections/{id}/assign-executor")
    suspend fun assignExecutor(
        @Path("id") id: String,
        @Query("extend") extend: Int = 2,
        @Query("employeeId") employeeId: String?
    ): Response<InspectionDto>

    /**
     * Аннулировать инспекцию
     */
    @PUT("api/documents/inspections/{id}/reverse")
    suspend fun reverseInspection(
        @Path("id") id: String, @Query("extend") extend: Int = 2
    ): Response<InspectionDto>

    /**
     * Начать инспекцию
     */
    @PUT("api/documents/inspections/{id}/start")
    suspend fun startInspection(
        @Path("id") id: String, @Query("extend") extend: Int = 2
    ): Response<InspectionDto>

    /**
     * Получить количество инспекций по статусам
     */
    @GET("api/documents/inspections/statuses-count")
    suspend fun getInspectionStatusCounts(): StatusCountsResponse
}

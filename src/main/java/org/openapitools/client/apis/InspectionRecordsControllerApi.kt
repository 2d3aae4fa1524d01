package org.openapitools.client.apis

import okhttp3.RequestBody

import org.openapitools.client.models.InspectionAccountingObjectIndicatorRecordDto
import org.openapitools.client.models.InspectionAccountingObjectRecordDto
import org.openapitools.client.models.InspectionLocationRecordDto
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API для записей документов инспекции
 */
interface InspectionRecordsControllerApi {

    /**
     * Получить записи локаций
     */
    @GET("api/documents/inspection-location-records")
    suspend fun getLocationRecords(
        @Query("inspection") inspectionId: String, @Query("page") page: Long = 0, @Query("size") size: Long = 1000
    ): PaginationWrapper<InspectionLocationRecordDto>

    /**
     * Получить записи объектов учета
     */
    @GET("api/documents/inspection-accounting-object-records")
    suspend fun getAccountingObjectRecords(
        @Query("inspection") inspectionId: String, @Query("page") page: Long = 0, @Query("size") size: Long = 1000
    ): PaginationWrapper<InspectionAccountingObjectRecordDto>

    /**
     * Получить записи показателей
     */
    @GET("api/documents/inspection-accounting-object-indicator-records")
    suspend fun getIndicatorRecords(
        @Query("inspectionAccountingObjectRecord") accountingObjectRecordId: String,
        @Query("page") page: Long = 0,
        @Query("size") size: Long = 1000
    ): PaginationWrapper<InspectionAccountingObjectIndicatorRecordDto>

    /**
     * Обновить запись показателя
     */
    @PUT("api/documents/inspection-accounting-object-indicator-records/{id}")
    suspend fun updateIndicatorRecord(
        @Path("id") id: String, @Body record: RequestBody
    ): Response<InspectionAccountingObjectIndicatorRecordDto>
}

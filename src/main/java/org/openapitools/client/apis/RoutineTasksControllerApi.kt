/*
 * Describes, for Retrofit, the HTTP calls that drive routine tasks: status changes, create, update
 * and delete, paged lists of tasks and their checklist points, checklist statuses, settings, and
 * image files attached to a task. Methods returning Response give the caller the HTTP status to
 * check. Methods returning a wrapper type, or nothing, throw when the server answers with a
 * non-2xx status.
 */
package org.openapitools.client.apis

import okhttp3.MultipartBody
import org.openapitools.client.models.CatalogFilesResponseV2
import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.RoutineTaskChecklistPointDto
import org.openapitools.client.models.RoutineTaskDto
import org.openapitools.client.models.RoutineTaskSettingsDto
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RoutineTasksControllerApi {

    /**
     * Each of the three status calls PUTs the whole task to a path for that status and returns the
     * task as the server saved it. extend is sent as 2 unless the caller passes another value.
     */
    @PUT("api/documents/routine-tasks/{id}/in-progress")
    suspend fun putTaskInProgress(@Path("id") id: String?, @Query("extend") extend: Int? = 2, @Body routineTask: RoutineTaskDto?): Response<RoutineTaskDto>

    @PUT("api/documents/routine-tasks/{id}/rollback-status")
    suspend fun putTaskRollbackStatus(@Path("id") id: String?, @Query("extend") extend: Int? = 2, @Body routineTask: RoutineTaskDto?): Response<RoutineTaskDto>

    @PUT("api/documents/routine-tasks/{id}/complete")
    suspend fun putTaskComplete(@Path("id") id: String?, @Query("extend") extend: Int? = 2, @Body routineTask: RoutineTaskDto?): Response<RoutineTaskDto>

    /**
     * Pages start at 0 and size defaults to one point, so a caller that wants a whole checklist
     * must pass a larger size. A null routineTask is left out of the query, so no task filter is
     * sent.
     */
    @GET("api/documents/routine-task-checklist-points")
    suspend fun getCheckList(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("routineTask") routineTask: String? = null,
        @Query("sort") sort: String? = "pointOrder,asc"
    ): PaginationWrapper<RoutineTaskChecklistPointDto>

    @PUT("api/documents/routine-task-checklist-points/{id}")
    suspend fun putChecklistPoints(
        @Path("id") id: String?,
        @Query("extend") extend: Boolean = false,
        @Body checklist: RoutineTaskChecklistPointDto?
    ): Response<RoutineTaskChecklistPointDto>

    @DELETE("api/documents/routine-tasks/{id}")
    suspend fun apiDeleteById(@Path("id") id: String?): Response<RoutineTaskDto>

    @PUT("api/documents/routine-tasks/{id}")
    suspend fun apiPut(@Path("id") id: String?, @Body routineTaskDto: RoutineTaskDto?): Response<RoutineTaskDto>

    @POST("api/documents/routine-tasks")
    suspend fun apiPost(@Body routineTaskDto: RoutineTaskDto): Response<RoutineTaskDto>

    /**
     * The defaults return the first page holding one task, with the newest dateFrom first. The
     * Kotlin parameter nomenclatureApplication is sent as baseNomenclatureApplicationId and left
     * out when null.
     */
    @GET("api/documents/routine-tasks")
    suspend fun apiDocumentsRoutineTasksGet(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("sort") sort: String? = "dateFrom,desc",
        @Query("baseNomenclatureApplicationId") nomenclatureApplication: String? = null
    ): PaginationWrapper<RoutineTaskDto>

    @GET("api/enums/routine-task-checklist-point-statuses")
    suspend fun getChecklistStatuses(): PaginationWrapper<EnumDtoV2>

    @GET("api/documents/routine-tasks/{id}")
    suspend fun apiGetById(@Path("id") id: String): ResponseWrapper<RoutineTaskDto>


    /**
     * Uploads one multipart file part for the task named by objectId, tagged with imageType.
     * getImageNames reads the same path with an imageType to list the stored files.
     */
    @Multipart
    @POST("api/files/routine-task/{objectId}")
    suspend fun saveImageFile(
        @Path("objectId") objectId: String,
        @Query("imageType") imageType: String,
        @Part file: MultipartBody.Part
    )


    @GET("api/files/routine-task/{objectId}")
    suspend fun getImageNames(
        @Path("objectId") objectId: String,
        @Query("imageType") imageType: String
    ): Response<CatalogFilesResponseV2>

    @GET("api/settings/routine-task-settings")
    suspend fun getRoutineTaskSettings(): PaginationWrapper<RoutineTaskSettingsDto>
}

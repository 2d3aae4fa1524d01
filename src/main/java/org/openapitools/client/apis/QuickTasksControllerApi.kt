/*
 * Declares the Retrofit endpoints for quick tasks, which the server stores as nomenclature
 * applications: listing and status counts, fetching, creating and editing, lifecycle transitions,
 * and image upload and download. All methods suspend. Apart from getImageNames, a non-2xx reply is
 * thrown as HttpException rather than returned.
 */
package org.openapitools.client.apis

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.openapitools.client.models.AssignQuickTaskExecutorRequest
import org.openapitools.client.models.CatalogFilesResponseV2
import org.openapitools.client.models.CompleteQuickTaskRequest
import org.openapitools.client.models.QuickTaskDtoV2
import org.openapitools.client.models.RejectQuickTaskRequest
import org.openapitools.client.models.StatusCountsResponse
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface QuickTasksControllerApi {
    /**
     * Returning Response lets the caller inspect the status and headers before touching the body.
     */
    @GET("api/files/nomenclature-applications/{objectId}")
    suspend fun getImageNames(
        @Path("objectId") objectId: String,
        @Query("imageType") imageType: String
    ): Response<CatalogFilesResponseV2>

    @Streaming
    @GET("api/files/nomenclature-applications/{objectId}/{filename}")
    suspend fun getImageFile(
        @Path("objectId") objectId: String,
        @Path("filename") filename: String,
        @Query("imageType") imageType: String
    ): ResponseBody

    @Multipart
    @POST("api/files/nomenclature-applications/{objectId}")
    suspend fun saveImageFile(
        @Path("objectId") objectId: String,
        @Query("imageType") imageType: String,
        @Part file: MultipartBody.Part
    )

    /**
     * The upload has the same shape as saveImageFile but goes to a separate endpoint path, keyed
     * by the same objectId and imageType.
     */
    @Multipart
    @POST("api/files/nomenclature-application/{objectId}")
    suspend fun saveCompletionImageFile(
        @Path("objectId") objectId: String,
        @Query("imageType") imageType: String,
        @Part file: MultipartBody.Part
    )

    @GET("api/documents/nomenclature-applications/statuses-count")
    suspend fun getQuickTaskStatusCounts(): StatusCountsResponse

    /**
     * Defaults apply only when a Kotlin caller omits arguments: page 0, size 1 and sort
     * "code,desc". searchQuery has no default and must be passed, even if null. Null values are
     * dropped from the URL, and each list element becomes its own repeated parameter, so executor
     * = listOf("a", "b") sends executor=a&executor=b.
     */
    @GET("api/documents/nomenclature-applications")
    suspend fun getQuickTasks(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("searchQuery") searchQuery: String?,
        @Query("sort") sort: String? = "code,desc",
        @Query("author") author: List<String>? = null,
        @Query("executor") executor: List<String>? = null,
        @Query("accountingObject") accountingObject: List<String>? = null,
        @Query("malfunctionSeverity") malfunctionSeverity: List<String>? = null,
        @Query("priority") priority: List<String>? = null,
        @Query("nomenclatureApplicationStatus") nomenclatureApplicationStatus: List<String>? = null
    ): PaginationWrapper<QuickTaskDtoV2>

    @GET("api/documents/nomenclature-applications/{id}")
    suspend fun getQuickTask(@Path("id") id: String): ResponseWrapper<QuickTaskDtoV2>

    /**
     * The DTO travels as a RequestBody part named nomenclatureApplicationDto, so the caller must
     * serialise it and set its content type. Retrofit skips a null file part, and extend defaults
     * to true.
     */
    @Multipart
    @POST("api/documents/nomenclature-applications")
    suspend fun postCreateQuickTask(
        @Query("extend") extend: Boolean = true,
        @Part("nomenclatureApplicationDto") nomenclatureApplicationDto: RequestBody,
        @Part file: MultipartBody.Part? = null
    ): ResponseWrapper<QuickTaskDtoV2>

    @PUT("api/documents/nomenclature-applications/{id}")
    suspend fun putQuickTask(
        @Path("id") id: String,
        @Body quickTaskDtoV2: QuickTaskDtoV2
    ): ResponseWrapper<QuickTaskDtoV2>

    /**
     * These transitions return nothing, so finishing without an exception is the only signal of
     * success.
     */
    @PUT("api/documents/nomenclature-applications/{id}/start")
    suspend fun startQuickTask(@Path("id") id: String)

    @PUT("api/documents/nomenclature-applications/{id}/reset-completion")
    suspend fun resetCompletion(@Path("id") id: String)

    @POST("api/documents/nomenclature-applications/{id}/complete-without-routine-task")
    suspend fun completeWithoutRoutineTask(
        @Path("id") id: String,
        @Body request: CompleteQuickTaskRequest
    )

    @POST("api/documents/nomenclature-applications/{id}/reject")
    suspend fun rejectQuickTask(
        @Path("id") id: String,
        @Body request: RejectQuickTaskRequest
    )

    @PUT("api/documents/nomenclature-applications/{id}/reset-rejection")
    suspend fun resetRejection(@Path("id") id: String)

    @POST("api/documents/nomenclature-applications/{id}/assign-executor")
    suspend fun assignExecutor(
        @Path("id") id: String,
        @Body request: AssignQuickTaskExecutorRequest
    )

    @PUT("api/documents/nomenclature-applications/{id}/close")
    suspend fun closeQuickTask(@Path("id") id: String)
}

/*
 * Fetches the employee records that belong to one routine task, as a paginated result.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.RoutineTaskEmployeeRecordDto
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET
import retrofit2.http.Query

interface RoutineTaskEmployeeRecordsControllerApi {
    /**
     * The id is sent as the routineTask query parameter, not as a path segment, and the result is
     * a page of records rather than a single one.
     */
    @GET("api/documents/routine-task-employee-records")
    suspend fun apiGetById(
        @Query("routineTask") id: String
    ): PaginationWrapper<RoutineTaskEmployeeRecordDto>
}

/*
 * Sends a whole list of employees in one PUT and returns the server's list inside a raw Response
 * that the caller must check.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EmployeeDtoV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface EmployeeDeprecatedSyncControllerApi {
    /**
     * @param employeeDtoV2 
     * @return [Response]<[List<EmployeeDtoV2>]>
     */
    @PUT("api/catalogs/employees")
    suspend fun apiCatalogsEmployeesPut(@Body employeeDtoV2: List<EmployeeDtoV2>): Response<List<EmployeeDtoV2>>

}

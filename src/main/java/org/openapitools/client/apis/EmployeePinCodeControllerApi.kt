/*
 * Asks the server to validate an employee PIN code. The reply is decoded directly, so a non-2xx
 * HTTP status throws from the suspend call.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EmployeePinCode
import org.openapitools.client.models.ResponseEmployeePinCode
import retrofit2.http.Body
import retrofit2.http.POST

interface EmployeePinCodeControllerApi {
    /**
     * @param employeePinCode 
     * @return [ResponseEmployeePinCode]
     */
    @POST("api/catalogs/employee-pin-codes/validate")
    suspend fun validateEmployeePinCode(@Body employeePinCode: EmployeePinCode): ResponseEmployeePinCode

}

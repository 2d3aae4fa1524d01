/*
 * Pairs a required employee id with a required PIN code string.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class EmployeePinCode(
    @Json(name = "employeeId")
    val employeeId: String,
    @Json(name = "pinCode")
    val pinCode: String
)

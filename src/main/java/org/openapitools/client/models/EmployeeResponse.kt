/*
 * Wraps one required EmployeeDtoV2 under the JSON key value.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class EmployeeResponse(
    @Json(name = "value")
    val value: EmployeeDtoV2
)

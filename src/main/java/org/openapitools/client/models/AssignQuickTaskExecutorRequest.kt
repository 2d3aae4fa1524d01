/*
 * A request body that names one employee by id. employeeId may be null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AssignQuickTaskExecutorRequest(
    @Json(name = "employeeId")
    val employeeId: String? = null
)

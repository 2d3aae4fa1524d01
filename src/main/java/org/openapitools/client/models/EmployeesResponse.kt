/*
 * Holds one page of employee records read from JSON with Moshi, plus paging counters; the JSON key
 * size fills propertySize, and absent keys leave null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class EmployeesResponse (

    @Json(name = "extended")
    val extended: Boolean? = null,

    @Json(name = "errorCode")
    val errorCode: String? = null,

    @Json(name = "list")
    val list: List<EmployeeDtoV2>? = null,

    @Json(name = "page")
    val page: Long? = null,

    @Json(name = "size")
    val propertySize: Long? = null,

    @Json(name = "total")
    val total: Long? = null

)

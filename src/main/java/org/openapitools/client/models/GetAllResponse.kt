/*
 * Generic page holding a list of T plus a Long total, both nullable.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

class GetAllResponse<T>(
    @Json(name = "list")
    val list: List<T>? = null,

    @Json(name = "total")
    val total: Long? = null
)

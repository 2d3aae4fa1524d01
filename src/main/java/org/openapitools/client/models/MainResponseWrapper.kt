/*
 * Generic result holding a list of T under value and a Long total, both nullable, unlike
 * GetAllResponse, which uses the key list.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

class MainResponseWrapper<T>(
    @Json(name = "value")
    val value: List<T>? = null,

    @Json(name = "total")
    val total: Long? = null
)

/*
 * Moshi-mapped page of T results with page position and total counts; JSON "size" maps to
 * propertySize, and every field is nullable with a null default.
 */
package org.openapitools.client.models.wrapper

import com.squareup.moshi.Json

class PaginationWrapper<T>(

    @Json(name = "extended")
    val extended: kotlin.Boolean? = null,

    @Json(name = "errorCode")
    val errorCode: kotlin.String? = null,

    @Json(name = "list")
    val list: kotlin.collections.List<T>? = null,

    @Json(name = "page")
    val page: kotlin.Long? = null,

    @Json(name = "size")
    val propertySize: kotlin.Long? = null,

    @Json(name = "total")
    val total: kotlin.Long? = null

)

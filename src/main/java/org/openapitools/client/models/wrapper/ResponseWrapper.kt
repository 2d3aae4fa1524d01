/*
 * Moshi-mapped response holding one non-null value of type T, plus an optional flag and error
 * code.
 */
package org.openapitools.client.models.wrapper

import com.squareup.moshi.Json

class ResponseWrapper<T : Any>(

    @Json(name = "extended")
    val extended: kotlin.Boolean? = false,

    @Json(name = "errorCode")
    val errorCode: kotlin.String? = null,

    @Json(name = "value")
    val value: T

)

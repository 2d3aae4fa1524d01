/*
 * Wraps an optional AccountingObjectDtoV2 with an error code, and maps the JSON key extended to
 * isExtended, which defaults to false.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AccountingObjectResponse (

    @Json(name = "extended")
    val isExtended: Boolean? = false,

    @Json(name = "errorCode")
    val errorCode: String? = null,

    @Json(name = "value")
    val value: AccountingObjectDtoV2? = null

)

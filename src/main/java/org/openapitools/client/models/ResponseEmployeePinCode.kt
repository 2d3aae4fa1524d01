/*
 * Its single isValid flag is nullable and defaults to null, which is distinct from false.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ResponseEmployeePinCode(
    @Json(name = "isValid")
    val isValid: Boolean? = null
)

/*
 * Holds the current user's config: employee and person ids, a super-user flag and a list of
 * permissions, each a model-and-action pair.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class MyConfigResponse(
    @Json(name = "employeeId")
    val employeeId: String? = null,

    @Json(name = "isSuperUser")
    val isSuperUser: Boolean? = null,

    @Json(name = "permissions")
    val permissions: List<MyConfigPermissionDto>? = null,

    @Json(name = "personId")
    val personId: String? = null
)

/**
 * Both model and action are required strings, so each permission always has the two values, while
 * the list in MyConfigResponse may be null as well as empty.
 */
data class MyConfigPermissionDto(
    @Json(name = "model")
    val model: String,

    @Json(name = "action")
    val action: String
)

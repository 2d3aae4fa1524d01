/*
 * Holds one quick task performer entry for JSON mapping. id is its only required property and the
 * other four default to null. It has no deleted flag and does not implement DeletedItemDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class QuickTaskPerformerDto(
    @Json(name = "employeeId")
    val employeeId: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "id")
    val id: String,

    @Json(name = "priorityId")
    val priorityId: String? = null,

    @Json(name = "comment")
    val comment: String? = null
)

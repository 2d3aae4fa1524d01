/*
 * A request body with an optional completion comment for a quick task.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CompleteQuickTaskRequest(
    @Json(name = "completeComment")
    val completeComment: String? = null
)

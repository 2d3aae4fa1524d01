/*
 * Wraps one optional nested RemainsDtoV2 as a job record.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class WriteTagJobRemainsRecordDtoV2(
    @Json(name = "extendedRemains")
    val extendedRemains: RemainsDtoV2? = null
)

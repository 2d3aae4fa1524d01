package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * @param accountingObjectId Идентификатор объекта учёта
 * @param locationId Идентификатор места
 */

data class CreateRepairRecordRequestV2 (

    /* Идентификатор объекта учёта */
    @Json(name = "accountingObjectId")
    val accountingObjectId: kotlin.String? = null,

    /* Идентификатор места */
    @Json(name = "locationId")
    val locationId: kotlin.String? = null

)

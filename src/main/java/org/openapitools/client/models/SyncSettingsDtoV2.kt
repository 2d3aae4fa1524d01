/*
 * Carries three nullable Boolean flags, each mapped by Moshi to a same-named JSON key and
 * defaulting to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class SyncSettingsDtoV2 (
    @Json(name = "needLoadImages")
    val needLoadImages: Boolean? = null,
    @Json(name = "remainsPartyAccounting")
    val remainsPartyAccounting: Boolean? = null,
    @Json(name = "inventoryByAveragePrice")
    val inventoryByAveragePrice: Boolean? = null

)

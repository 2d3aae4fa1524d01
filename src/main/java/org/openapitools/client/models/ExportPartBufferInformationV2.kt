/*
 * Wraps the required exportPartsInformation list of export part entries for Moshi.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ExportPartBufferInformationV2 (
    @Json(name = "exportPartsInformation")
    val exportPartsInformation: List<ExportPartInformationV2>
)

/*
 * Describes a print template with its size, resolution, label gap, stored body, element data, RFID
 * property, object type and printer producer, and implements DeletedItemDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id is required and deleted defaults to false. value and elementsJson are plain strings, so
 * Moshi reads each as a JSON string and does not parse it as nested JSON; any inner structure must
 * be decoded separately. width, height, dpmm, dpi and labelGap are nullable Ints that nothing here
 * converts between. printObjectTypeId and printerProducerId each sit beside an embedded EnumDtoV2,
 * and each pair is set separately.
 */
data class PrintTemplateDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "width")
    val width: Int? = null,

    @Json(name = "height")
    val height: Int? = null,

    @Json(name = "dpmm")
    val dpmm: Int? = null,

    @Json(name = "printObjectTypeId")
    val printObjectTypeId: String? = null,

    @Json(name = "extendedPrintObjectType")
    val extendedPrintObjectType: EnumDtoV2? = null,

    @Json(name = "elementsJson")
    val elementsJson: String? = null,

    @Json(name = "rfidProperty")
    val rfidProperty: String? = null,

    @Json(name = "labelGap")
    val labelGap: Int? = null,

    @Json(name = "dpi")
    val dpi: Int? = null,

    @Json(name = "printerProducerId")
    val printerProducerId: String? = null,

    @Json(name = "extendedPrinterProducer")
    val extendedPrinterProducer: EnumDtoV2? = null
) : DeletedItemDto

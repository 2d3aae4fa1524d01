/*
 * Holds an RFID tag linked to an inventory nomenclature record, mapped to JSON keys through Moshi
 * annotations; every field except id and deleted is nullable, defaults to null, and dates stay
 * unparsed strings.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * id and deleted have no defaults, so every construction must supply them to satisfy
 * DeletedItemDto.
 */
data class InventoryNomenclatureRecordRfidDtoV2 (

    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean,

    @Json(name = "inventoryNomenclatureRecordId")
    val inventoryNomenclatureRecordId: String? = null,

    @Json(name = "extendedInventoryNomenclatureRecord")
    val extendedInventoryNomenclatureRecord: InventoryNomenclatureRecordDtoV2? = null,

    @Json(name = "rfid")
    val rfid: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null

) : DeletedItemDto

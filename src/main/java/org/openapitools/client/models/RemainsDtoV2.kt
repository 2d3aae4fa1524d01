/*
 * Holds one remains record: a nomenclature with its quantity and the units, plant, store and
 * employee it is tied to. count is a BigDecimal, so fractional quantities are held exactly rather
 * than as floating point. rfidValue, barcodeValue and factoryNumber are separate optional strings.
 * This class does not derive any of them from another.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * id comes last yet has no default, so it is still required. With every other parameter defaulted,
 * RemainsDtoV2(id = "...") is enough to build one. locations is a list of ids kept apart from
 * locationToId and extendedLocation. It overrides id and deleted from DeletedItemDto.
 */
data class RemainsDtoV2(
    @Json(name = "extendedNomenclature")
    val extendedNomenclature: NomenclatureDtoV2? = null,

    @Json(name = "nomenclatureId")
    val nomenclatureId: String? = null,

    @Json(name = "count")
    val count: BigDecimal? = null,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "rfidValue")
    val rfidValue: String? = null,

    @Json(name = "barcodeValue")
    val barcodeValue: String? = null,

    @Json(name = "factoryNumber")
    val factoryNumber: String? = null,

    @Json(name = "extendedBalanceUnit")
    val extendedBalanceUnit: BalanceUnitDtoV2? = null,

    @Json(name = "extendedStructuralUnit")
    val extendedStructuralUnit: StructuralUnitDtoV2? = null,

    @Json(name = "extendedPlant")
    val extendedPlant: PlantDtoV2? = null,

    @Json(name = "extendedStore")
    val extendedStore: StoreDtoV2? = null,

    @Json(name = "extendedMol")
    val extendedMol: EmployeeDtoV2? = null,

    @Json(name = "extendedBookkeepingInvoice")
    val extendedBookkeepingInvoice: BookkeepingInvoiceDtoV2? = null,

    @Json(name = "locations")
    val locations: List<String>? = null,

    @Json(name = "locationToId")
    val locationToId: String? = null,

    @Json(name = "extendedLocation")
    val extendedLocation: LocationDtoV2? = null,

    @Json(name = "consignment")
    val consignment: String? = null,

    @Json(name = "receptionItemCategoryId")
    val receptionItemCategoryId: String? = null,

    @Json(name = "id")
    override val id: String
) : DeletedItemDto

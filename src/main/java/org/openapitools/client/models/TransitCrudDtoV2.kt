/*
 * Holds one transit record as exchanged in JSON, with Moshi mapping each property to the key named
 * in its @Json annotation. Data passes straight from the parser into the constructor; no method
 * here transforms or validates it. Most references come in pairs: a string id field and an
 * extended field typed as another DTO (employee, structural unit, plant, location, vehicle,
 * balance unit). A payload can therefore carry the bare id, the nested object or both, and nothing
 * here keeps the two in agreement. All dates stay plain strings and are never parsed.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id and deleted are non-null and have no default, so every construction must supply them.
 * Every other property defaults to null, so code that reads one must handle the case where it is
 * absent. As a data class, equals, hashCode, toString and copy cover every constructor property,
 * nested DTOs included. So two transits with the same id but versions 1 and 2 compare unequal. All
 * properties are val, so copy(completed = true) returns a new instance and leaves the original
 * unchanged.
 */
data class TransitCrudDtoV2 (

    @Json(name = "id")
    val id: String,

    @Json(name = "deleted")
    val deleted: Boolean,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    /* Кем создан */
    @Json(name = "userInserted")
    val userInserted: String? = null,

    /* Кем обновлён */
    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "creationDate")
    val creationDate: String? = null,

    @Json(name = "typeId")
    val typeId: String? = null,

    @Json(name = "statusId")
    val statusId: String? = null,

    /* Ответственный за транзит */
    @Json(name = "responsibleId")
    val responsibleId: String? = null,

    @Json(name = "extendedResponsible")
    val extendedResponsible: EmployeeDtoV2? = null,

    /* Структурное подразделение */
    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,

    @Json(name = "extendedStructuralUnit")
    val extendedStructuralUnit: StructuralUnitDtoV2? = null,

    /* Структурное подразделение (откуда) */
    @Json(name = "structuralUnitFromId")
    val structuralUnitFromId: String? = null,

    @Json(name = "extendedStructuralUnitFrom")
    val extendedStructuralUnitFrom: StructuralUnitDtoV2? = null,

    /* Завод (откуда) */
    @Json(name = "plantFromId")
    val plantFromId: String? = null,

    @Json(name = "extendedPlantFrom")
    val extendedPlantFrom: PlantDtoV2? = null,

    /* Локация (склад) (откуда) */
    @Json(name = "locationFromId")
    val locationFromId: String? = null,

    @Json(name = "extendedLocationFrom")
    val extendedLocationFrom: LocationDtoV2? = null,

    /* Завод (куда) */
    @Json(name = "plantToId")
    val plantToId: String? = null,

    @Json(name = "extendedPlantTo")
    val extendedPlantTo: PlantDtoV2? = null,

    /* МОЛ */
    @Json(name = "molReceivingId")
    val molReceivingId: String? = null,

    @Json(name = "extendedMolReceiving")
    val extendedMolReceiving: EmployeeDtoV2? = null,

    /* Структурное подразделение (куда) */
    @Json(name = "structuralUnitToId")
    val structuralUnitToId: String? = null,

    @Json(name = "extendedStructuralUnitTo")
    val extendedStructuralUnitTo: StructuralUnitDtoV2? = null,

    /* Локация (склад) (куда) */
    @Json(name = "locationToId")
    val locationToId: String? = null,

    @Json(name = "extendedLocationTo")
    val extendedLocationTo: LocationDtoV2? = null,

    /* Автомобиль */
    @Json(name = "vehicleId")
    val vehicleId: String? = null,

    @Json(name = "extendedVehicle")
    val extendedVehicle: VehicleDtoV2? = null,

    /* Локация транспортного средства */
    @Json(name = "vehicleLocationId")
    val vehicleLocationId: String? = null,

    @Json(name = "extendedVehicleLocation")
    val extendedVehicleLocation: LocationDtoV2? = null,

    /* Вид транзита */
    @Json(name = "actionTransitTypeId")
    val actionTransitTypeId: String? = null,

    @Json(name = "analyticalDocument")
    val analyticalDocument: String? = null,

    /* Единица баланса в разрезе которой отгружаются ТМЦ */
    @Json(name = "balanceUnitFromId")
    val balanceUnitFromId: String? = null,

    @Json(name = "extendedBalanceUnitFrom")
    val extendedBalanceUnitFrom: BalanceUnitDtoV2? = null,

    /* Единица баланса в разрезе которой оприходуются ТМЦ */
    @Json(name = "balanceUnitToId")
    val balanceUnitToId: String? = null,

    @Json(name = "extendedBalanceUnitTo")
    val extendedBalanceUnitTo: BalanceUnitDtoV2? = null,

    /* Признак того, что транзит завершен */
    @Json(name = "completed")
    val completed: Boolean? = null,

    @Json(name = "destination")
    val destination: Boolean? = null,

    @Json(name = "isPrimaryTransit")
    val isPrimaryTransit: Boolean? = null,

    /* Код передающей стороны */
    @Json(name = "sendingCode")
    val sendingCode: String? = null,

    /* Дата завершения транзита */
    @Json(name = "completionDate")
    val completionDate: String? = null

)

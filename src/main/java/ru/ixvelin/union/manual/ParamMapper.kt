/*
 * Converts synced reference entities, and plain strings, into ParamDomain items so they can all be
 * shown and picked through one parameter model. Each mapper copies the id and uses one text field
 * as the display value. Where it uses ?: "", a null field becomes an empty value. Most mappers
 * take the ManualType from the caller and a few fix it. Mappers that pass no cancel leave it at
 * the default false. None of them sets isFilter, isClickable or isMandatory.
 */
package ru.ixvelin.union.manual

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.BookkeepingInvoiceSyncEntity
import com.example.union_sync_api.entity.CounterpartySyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EquipmentTypeSyncEntity
import com.example.union_sync_api.entity.FixedAssetsClassesSyncEntity
import com.example.union_sync_api.entity.MalfunctionSyncEntity
import com.example.union_sync_api.entity.NomenclatureGroupSyncEntity
import com.example.union_sync_api.entity.NomenclatureSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.ProducerSyncEntity
import com.example.union_sync_api.entity.ProjectsSyncEntity
import com.example.union_sync_api.entity.ReceptionItemCategorySyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_api.entity.TransitStatusTypeSyncEntity
import com.example.union_sync_api.entity.VehicleSyncEntity
import com.example.union_sync_api.entity.WorkTypeSyncEntity

/**
 * The display text comes from catalogItemName instead of a name field.
 */
fun WorkTypeSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = catalogItemName ?: "",
    type = type,
    cancel = cancel
)

/**
 * info carries the employee number as a single-element list (empty when the number is missing).
 */
fun EmployeeSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = fullName,
    type = type,
    cancel = cancel,
    info = listOfNotNull(number)
)

/**
 * The type is always STATUS, whatever the caller needs. cancel is not mapped, so it stays false.
 */
fun EquipmentTypeSyncEntity.toParam() = ParamDomain(
    id = id,
    value = name ?: "",
    type = ManualType.STATUS
)

/**
 * The type is also fixed to STATUS, but unlike the equipment type mapper this one copies cancel
 * from the entity.
 */
fun ProducerSyncEntity.toParam() = ParamDomain(
    id = id,
    value = name ?: "",
    type = ManualType.STATUS,
    cancel = cancel
)

fun CounterpartySyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = name ?: "",
    type = type,
    cancel = cancel
)

/**
 * The type is fixed to NOMENCLATURE_GROUP, and name is used as it is, with no empty-string
 * fallback.
 */
fun NomenclatureGroupSyncEntity.toParam() = ParamDomain(
    id = id,
    value = name,
    type = ManualType.NOMENCLATURE_GROUP
)

/**
 * The type is fixed to RECEPTION_CATEGORY, and cancel keeps its default of false.
 */
fun ReceptionItemCategorySyncEntity.toParam() = ParamDomain(
    id = id,
    value = name,
    type = ManualType.RECEPTION_CATEGORY
)

fun EnumSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = name,
    type = type
)

/**
 * The string is both id and value, so "A".toParam(t) gives id "A" and value "A".
 */
fun String.toParam(type: ManualType) = ParamDomain(
    id = this,
    value = this,
    type = type
)

/**
 * Shows the nomenclature code rather than a name. A null code gives an empty value.
 */
fun NomenclatureSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = code ?: "",
    type = type,
    cancel = cancel
)

/**
 * Shows the invoice title. A null title gives an empty value.
 */
fun BookkeepingInvoiceSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = title ?: "",
    type = type,
    cancel = cancel
)

fun PlantSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = name,
    type = type,
    cancel = cancel
)

fun StoreSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = name,
    type = type,
    cancel = cancel
)

fun BalanceUnitSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = name ?: "",
    type = type,
    cancel = cancel
)

fun FixedAssetsClassesSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = name ?: "",
    type = type,
    cancel = cancel
)

/**
 * This mapper and the three below it copy no cancel, so their items always have cancel false.
 */
fun TransitStatusTypeSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = name ?: "",
    type = type
)

fun ProjectsSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = name ?: "",
    type = type
)

/**
 * Uses catalogItemName for the display text, like the work type mapper.
 */
fun MalfunctionSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = catalogItemName ?: "",
    type = type
)

fun VehicleSyncEntity.toParam(type: ManualType) = ParamDomain(
    id = id,
    value = name ?: "",
    type = type
)

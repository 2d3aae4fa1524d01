/*
 * Maps nomenclature from the local row or the server DTO to the sync entity, pairs a row with its
 * group in the detail entity, and turns the DTO into the row the sync stores. Dates are millis
 * locally and server strings in the DTO.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.NomenclatureDetailSyncEntity
import com.example.union_sync_api.entity.NomenclatureSyncEntity
import com.example.union_sync_impl.entity.FullNomenclatureDb
import com.example.union_sync_impl.entity.NomenclatureDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.NomenclatureDtoV2

/**
 * Row to entity: insertDate is exposed as dateInsert; the row's number column is not part of the
 * entity.
 */
fun NomenclatureDb.toSyncEntity() = NomenclatureSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    name = name,
    code = code,
    barcode = barcode,
    nomenclatureGroupId = nomenclatureGroupId,
    cancel = cancel,
    userUpdated = userUpdated,
    userInserted = userInserted,
    dateInsert = insertDate,
    updateDate = updateDate
)

/**
 * The nomenclature is always present. The group is null when the joined group row is null;
 * otherwise it is converted by the group's own toSyncEntity.
 */
fun FullNomenclatureDb.toDetailSyncEntity() = NomenclatureDetailSyncEntity(
    nomenclature = nomenclatureDb.toSyncEntity(),
    nomenclatureGroup = nomenclatureGroupDb?.toSyncEntity()
)

/**
 * Server to entity: null catalogItemName and name become empty strings, and the date strings
 * become millis. number is not carried, unlike in toDb.
 */
fun NomenclatureDtoV2.toSyncEntity() = NomenclatureSyncEntity(
    id = id,
    catalogItemName = catalogItemName.orEmpty(),
    name = name.orEmpty(),
    code = code,
    barcode = barcode,
    nomenclatureGroupId = nomenclatureGroupId,
    cancel = deleted,
    userUpdated = userUpdated,
    userInserted = userInserted,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate)
)

/**
 * Server to row: catalogItemName, name and number fall back to empty strings, deleted becomes
 * cancel, and the date strings become millis.
 */
fun NomenclatureDtoV2.toDb() = NomenclatureDb(
    id = id,
    cancel = deleted,
    catalogItemName = catalogItemName.orEmpty(),
    number = number.orEmpty(),
    nomenclatureGroupId = nomenclatureGroupId,
    name = name.orEmpty(),
    barcode = barcode,
    code = code,
    insertDate = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate),
    userInserted = userInserted,
    userUpdated = userUpdated
)

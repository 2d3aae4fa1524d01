/*
 * Converts nomenclature group records from the server DTO into the local database row or the sync
 * entity, and from the row into the sync entity; no route leads back to a DTO. Both DTO routes
 * turn a null name or catalogItemName into "" and convert dates the same way.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.NomenclatureGroupSyncEntity
import com.example.union_sync_impl.entity.NomenclatureGroupDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.NomenclatureGroupDtoV2

/**
 * Null name and catalogItemName become "", so a DTO with no name is stored with an empty one
 * rather than rejected.
 */
internal fun NomenclatureGroupDtoV2.toNomenclatureGroupDb(): NomenclatureGroupDb {
    return NomenclatureGroupDb(
        id = this.id,
        catalogItemName = this.catalogItemName ?: "",
        name = this.name ?: "",
        code = this.code,
        cancel = this.deleted,
        insertDate = getMillisDateFromServerFormat(this.dateInsert),
        updateDate = getMillisDateFromServerFormat(this.dateUpdate),
        userInserted = this.userInserted,
        userUpdated = this.userUpdated
    )
}

/**
 * Copies the stored fields as they are; dates are not converted again on the way out.
 */
internal fun NomenclatureGroupDb.toSyncEntity(): NomenclatureGroupSyncEntity =
    NomenclatureGroupSyncEntity(
        id = this.id,
        name = this.name,
        code = this.code,
        catalogItemName = this.catalogItemName,
        userUpdated = this.userUpdated,
        userInserted = this.userInserted,
        dateInsert = this.insertDate,
        updateDate = this.updateDate,
        cancel = this.cancel
    )

/**
 * Mirrors toNomenclatureGroupDb field for field, so the direct route and the route through the row
 * agree on every default.
 */
internal fun NomenclatureGroupDtoV2.toSyncEntity(): NomenclatureGroupSyncEntity =
    NomenclatureGroupSyncEntity(
        id = this.id,
        name = this.name ?: "",
        code = this.code,
        catalogItemName = this.catalogItemName ?: "",
        userUpdated = this.userUpdated,
        userInserted = this.userInserted,
        dateInsert = getMillisDateFromServerFormat(this.dateInsert),
        updateDate = getMillisDateFromServerFormat(this.dateUpdate),
        cancel = this.deleted
    )

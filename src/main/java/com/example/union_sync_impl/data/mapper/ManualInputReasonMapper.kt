/*
 * Converts manual input reason records between the server DTO, the local database row and the sync
 * entity, copying only id and name. The row is built from the DTO and read back into the sync
 * entity.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ManualInputReasonSyncEntity
import com.example.union_sync_impl.entity.ManualInputReasonDb
import org.openapitools.client.models.ManualInputReasonDto

// DTO to DB conversion
internal fun ManualInputReasonDto.toDb(): ManualInputReasonDb {
    return ManualInputReasonDb(id = this.id, name = this.name)
}

internal fun ManualInputReasonDto.toSyncEntity(): ManualInputReasonSyncEntity {
    return ManualInputReasonSyncEntity(id = this.id, name = this.name)
}

internal fun ManualInputReasonDb.toSyncEntity(): ManualInputReasonSyncEntity {
    return ManualInputReasonSyncEntity(id = this.id, name = this.name)
}
